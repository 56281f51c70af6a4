/*
 * Shows a Catalog item as a full-width thumbnail row whose height follows the screen width. The
 * row is marked selected when its id equals the adapter's selectID. Picasso loads the thumbnail,
 * and the image view gets its computed size only after a successful load.
 */
package ru.ag.common.views;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ru.ag.common.models.Catalog;
import ru.ag.common.models.JObject;
import ru.ag.eight.refplayer.R;

public class CatalogViewHolder extends JViewHolder {

    private static final String TAG = "CatalogViewHolder";
    public long mItemId = -1;
    /**
     * Hides JViewHolder.layoutRes, so writing it here leaves the base class's layout unchanged;
     * the adapter constructor inflates catalog_item directly.
     */
    protected static int layoutRes = R.layout.catalog_item;
    int height;

    public CatalogViewHolder(View itemView) {
        super(itemView);
        layoutRes = R.layout.catalog_item;
    }

    public CatalogViewHolder(ViewGroup viewGroup, ApiViewAdapter own) {
        this(viewGroup == null ? null :
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.catalog_item, viewGroup, false));
        adapter = own;
    }

    /**
     * Needs adapter, which only the (ViewGroup, ApiViewAdapter) constructor sets.
     */
    public void updateState() {
        if (data() != null)


            itemView.setSelected((adapter.selectID == data().id));

    }


    @Override
    public void draw(JObject aObj) {
        mItemId = aObj.id;
        super.draw(aObj);
        final Catalog obj = (Catalog) aObj;
        // The adapter replaces this tag with the holder right after draw returns.
        itemView.setTag("" + obj.id);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.catImage);

        // The row's context must be an Activity for this cast.
        Display display = ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int w = size.x;
        // Integer division runs before Math.round, so the ratio is truncated: a 1920-pixel-wide
        // screen gives 1920 * 480 / 1060 = 869.
        int h = Math.round(size.x * 480 / 1060);
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.height = h;
        imageParams.width = size.x;


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = h;
        itemView.setLayoutParams(params);

        Log.i(TAG, w + "x" + h);


        Picasso.with(itemView.getContext())
                .load(obj.thumbnail)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                        imageView.setLayoutParams(imageParams);

                    }

                    @Override
                    public void onError() {
                    }
                });


        updateState();
    }
}
