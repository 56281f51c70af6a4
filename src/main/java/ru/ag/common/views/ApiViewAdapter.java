/*
 * Binds an array of JObject items to RecyclerView rows whose holders are built by reflection from
 * a given holder class. It tracks two positions: the active one, chosen through selectData, and
 * the focused one, whose view carries the selected state. Holders report touch, focus and click to
 * selectData, which records the item and forwards it to the onSelectItem listener.
 * onBindViewHolder gives the first focus to the first bound row whose id equals selectID. Key
 * events from rows come back to onKey, which keeps D-pad focus from leaving the list at either
 * end.
 */
package ru.ag.common.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ru.ag.common.models.JObject;

public class ApiViewAdapter<T extends JViewHolder> extends RecyclerView.Adapter<T>
        implements
        View.OnKeyListener {

    /**
     * Callbacks to the screen that owns the list: select receives each selection routed through
     * selectData, and itemClicked receives clicks that holders forward through the adapter's
     * itemClicked.
     */
    public interface onSelectItem {
        /**
         * вызываеться при выборе объекта, предоставляет для дальнейшего использования
         * ссылку на объект который выбран.
         *
         * @param o - данные
         */
        void select(JObject o, FocusType type, JViewHolder holder);

        void itemClicked(View view, JViewHolder holder, int position);
    }

    private String TAG = "API_VIEW_ADAPTER";

    /**
     * Stays -1 until a row gains focus in onBindViewHolder or updateFocus; isUpdateFocus and
     * onBindViewHolder treat -1 as no focus yet.
     */
    private int focusedItem = -1;
    private JObject focusedObj = null;
    private View focused;//указатель на выбранный элемент

    //сохранённый выбранный итем
    public int selectID = 0;
    View activeView = null;
    protected int activePosition = -1;

    /**
     * Holder class instantiated in onCreateViewHolder; it needs a public (ViewGroup,
     * ApiViewAdapter) constructor.
     */
    Class typeViews;
    private JObject[] mDataSet;
    onSelectItem mSelectItem;

    protected boolean bFirstSelect;

    /**
     * Finds the first item whose id equals selectID and sets activePosition and activeData from
     * it. With no match, or an empty array, they stay -1 and null. For ids {7, 9, 12} and selectID
     * 9, activePosition becomes 1.
     */
    public ApiViewAdapter(JObject[] dataSet, onSelectItem aSelect, Class aTypeView, int selectID, boolean bFirstSelect) {
        super();
        this.bFirstSelect = bFirstSelect;
        mDataSet = dataSet;
        mSelectItem = aSelect;
        typeViews = aTypeView;
        this.selectID = selectID;
        int pos = -1;
        for (JObject obj :
                mDataSet) {
            pos++;
            if (selectID == obj.id) {
                Log.i(TAG, "activePosition:" + pos);
                activePosition = pos;
                activeData = obj;
                break;
            }
        }
        Log.i("GUIDE", "pos?: " + activePosition);

    }

    public Class getViewClass() {
        return typeViews;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (activePosition == 0) {
                    res = true;

                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (activePosition == this.getItemCount() - 1) {
                    res = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!isUpdateFocus())
                    res = true;
                break;
        }
        return res;
    }

    public void itemClicked(View view, JViewHolder holder, int position) {
        mSelectItem.itemClicked(view, holder, position);
    }


    public View getFocusedView() {
        return focused;
    }

    public int getFocusedItem() {
        return focusedItem;
    }

    public int getActive() {
        return activePosition;
    }

    /**
     * Falls back to the first item when nothing has been focused, so the data set must not be
     * empty for that call.
     */
    public JObject getFocusedObj() {
        return focusedObj == null ? mDataSet[0] : focusedObj;
    }

    /**
     * True only when a row holds focus and that row is also the active one.
     */
    public boolean isUpdateFocus() {
        return focusedItem != -1 && focusedItem == activePosition;
    }

    public JObject data() {
        return activeData;
    }

    /**
     * проиводим обновление элемента фокуса если это требуеться
     *
     * @param view
     * @param position
     */

    protected void updateFocus(View view, int position) {

        // Clears the selected state of the previous view before marking the new one, so at most
        // one view is selected through this path.
        if (focused != null)
            focused.setSelected(false);
        focused = view;
        if (focused != null)
            focused.setSelected(true);
        focusedItem = position;
    }

    protected JObject activeData = null;

    /**
     * Records the item as active and stores its id in selectID, so data must be non-null. For
     * select and click, the highlight moves before the listener runs. For focus, it moves only
     * afterwards and only if no view is focused yet. With no listener, only the active fields
     * change.
     */
    public void selectData(View view, int position, JObject data, FocusType focusType, JViewHolder holder) {
        Log.i(TAG, "selectData activePosition:" + position);
        activeView = view;
        activePosition = position;
        activeData = data;
        selectID = data.id;
        if (mSelectItem != null) {
            focusedObj = data;
            if (focusType != FocusType.focus)
                updateFocus(view, position);

            mSelectItem.select(data, focusType, holder);
            if (focused == null)
                updateFocus(view, position);
        }
    }

    /**
     * Ignores parent and uses the class's no-argument constructor.
     */
    public static <T> T read(Class<T> theClass, ViewGroup parent) throws IllegalAccessException, InstantiationException {
        return theClass.newInstance();

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(T holder, final int position) {


        // draw runs first and setTag(holder) runs after it. Some holders' draw stores an id string
        // in the tag, while the holder listeners cast the tag back to a ViewHolder to get the
        // position.
        JObject iObject = mDataSet[position];
        holder.draw(iObject);

        holder.itemView.setTag(holder);
        holder.itemView.setOnKeyListener(this);

        //если ещё не установлен фокус и текущий объект совпадает с выбранным
        if (focusedItem == -1 && selectID == iObject.id) {
            focusedItem = position;
            focusedObj = iObject;
            focused = holder.itemView;
            // With bFirstSelect, the first matching row takes focus and the listener is told of it
            // as a click, so mSelectItem must then be non-null. Later binds skip this block
            // because focusedItem is no longer -1.
            if (bFirstSelect)
                holder.itemView.requestFocus();
            if (bFirstSelect)
                mSelectItem.select(iObject, FocusType.click, holder);

        }


    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        T obj = null;
        try {
            // If reflection fails, the stack trace is printed and null is returned to
            // RecyclerView.
            Constructor con = typeViews.getConstructor(new Class[]{ViewGroup.class, ApiViewAdapter.class});
            obj = (T) con.newInstance(parent, this);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();


        }

        return obj;
    }


    @Override
    public int getItemCount() {
        return mDataSet.length;
    }


}
