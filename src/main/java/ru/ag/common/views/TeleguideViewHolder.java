/*
 * Shows a Telguide entry's name and its start time, reformatted through TimeFunc.dataShort, in a
 * row inflated from teleguide_item.
 */
package ru.ag.common.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Telguide;
import ru.ag.common.tools.TimeFunc;
import ru.ag.eight.refplayer.R;

public class TeleguideViewHolder extends JViewHolder {

    private static final String TAG = "CatalogViewHolder";
    public long mItemId = -1;
    /**
     * Hides JViewHolder.layoutRes, leaving the base class's value unchanged.
     */
    protected static int layoutRes = R.layout.catalog_item;
    int height;

    public TeleguideViewHolder(View itemView) {
        super(itemView);
        layoutRes = R.layout.catalog_item;
    }

    public TeleguideViewHolder(ViewGroup viewGroup, ApiViewAdapter own) {
        this(viewGroup == null ? null :
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.teleguide_item, viewGroup, false));
        adapter = own;
    }

    /**
     * Marks the row selected when its item id equals adapter.selectID; it needs adapter and a
     * drawn item.
     */
    public void updateState() {
        if (data() != null)


            itemView.setSelected((adapter.selectID == data().id));

    }


    @Override
    public void draw(JObject aObj) {
        mItemId = aObj.id;
        super.draw(aObj);
        final Telguide obj = (Telguide) aObj;

        TextView tName = (TextView) itemView.findViewById(R.id.textView);
        tName.setText(obj.name);
        TextView tmName = (TextView) itemView.findViewById(R.id.timeView);
        // start must match this pattern. On a parse failure the stack trace is printed and
        // timeView keeps the text it had, which on a recycled row is the previous entry's time.
        final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = null;
        try {
            dt = f.parse(obj.start);
            tmName.setText(TimeFunc.dataShort().format(dt));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The adapter overwrites this tag with the holder right after draw.
        itemView.setTag("" + obj.id);


    }
}
