/*
 * Shows a filter item's name in a row inflated through JViewHolder's constructor, which also
 * installs the selection listeners that report to the adapter.
 */
package ru.ag.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.ag.common.models.JObject;
import ru.ag.eight.refplayer.R;

public class FilterViewHolder extends JViewHolder {

    FilterViewHolder() {
        super((View) null);
    }

    public FilterViewHolder(ViewGroup viewGroup, ApiViewAdapter own) {

        super(viewGroup, own);
    }


    @Override
    public void draw(JObject obj) {
        super.draw(obj);
        TextView textView = (TextView) itemView.findViewById(R.id.textView);
        textView.setText(obj.name);


    }
}
