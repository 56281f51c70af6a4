/*
 * Base holder that stores the bound JObject. It turns touch, focus gain and click on its row into
 * adapter.selectData calls with the matching FocusType. Each listener reads the row's position
 * from the view's tag, which ApiViewAdapter sets to the holder in onBindViewHolder. Subclasses
 * inflate their own layouts and fill them in draw.
 */
package ru.ag.common.views;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ru.ag.common.models.JObject;
import ru.ag.eight.refplayer.R;

public class JViewHolder extends RecyclerView.ViewHolder {
    private String TAG = "J_VIEW_HOLDER";

    JObject mData;

    protected ApiViewAdapter adapter;
    //большинство объектов имеют одну и ту же разметку поэтому определена такая
    protected static int layoutRes;

    static {
        // The constructor and view() read only this field; subclass layoutRes fields hide it
        // rather than change it.
        layoutRes = R.layout.jobject_view;
    }

    public JViewHolder(View newItemView) {
        super(newItemView);


        // adapter is set by the calling constructor after this one returns; the listeners read it
        // only when an event arrives.
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int selectedPosition = ((RecyclerView.ViewHolder) v.getTag()).getPosition();
                adapter.selectData(itemView, selectedPosition, mData, FocusType.select,
                        (JViewHolder) v.getTag());
                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false;
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only focus gain is reported; losing focus changes nothing.
                if (hasFocus) {
                    final int selectedPosition = ((RecyclerView.ViewHolder) v.getTag()).getPosition();
                    Log.i("FOCUS", "class:" + adapter.getViewClass());
                    adapter.selectData(itemView, selectedPosition, mData, FocusType.focus,
                            (JViewHolder) v.getTag());
                }

            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int selectedPosition = ((RecyclerView.ViewHolder) v.getTag()).getPosition();
                adapter.selectData(itemView, selectedPosition, mData, FocusType.click,
                        (JViewHolder) v.getTag());
            }
        });
    }

    public JViewHolder(ViewGroup viewGroup, ApiViewAdapter own) {
        this(viewGroup == null ? null :
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(layoutRes, viewGroup, false));
        adapter = own;
    }

    protected View view(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
    }

    public JViewHolder newInstance(ViewGroup viewGroup) {
        return new JViewHolder(viewGroup);
    }

    public JObject data() {
        return mData;
    }

    /**
     * The listeners send mData to selectData, so a row must be drawn before its events carry an
     * item.
     */
    public void draw(JObject obj) {
        mData = obj;
    }
}
