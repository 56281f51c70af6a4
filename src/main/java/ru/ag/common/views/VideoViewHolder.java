/*
 * Shows a Video item as a row with a thumbnail, its name and a checkbox that adds or removes the
 * video id in the global guide list through GlobalVar. Taps on the thumbnail or the text area go
 * to adapter.itemClicked, which hands them to the listener's itemClicked. The row's own listeners
 * come from JViewHolder and report to selectData.
 */
package ru.ag.common.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ru.ag.common.models.JObject;
import ru.ag.common.models.Video;
import ru.ag.common.tools.GlobalVar;
import ru.ag.eight.refplayer.R;

public class VideoViewHolder extends JViewHolder {

    /**
     * Hides JViewHolder.layoutRes; the ViewGroup constructor inflates video_view directly.
     */
    protected static int layoutRes = R.layout.video_view;

    public VideoViewHolder(View itemView) {
        super(itemView);
        layoutRes = R.layout.video_view;
    }


    @Override
    public JViewHolder newInstance(ViewGroup viewGroup) {
        return new VideoViewHolder(viewGroup);
    }


    public VideoViewHolder(ViewGroup viewGroup, ApiViewAdapter own) {
        this(viewGroup == null ? null :
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_view, viewGroup, false));
        adapter = own;
    }

    public ImageView getImageView() {
        return (ImageView) itemView.findViewById(R.id.imageView1);
    }


    @Override
    public void draw(JObject data) {
        super.draw(data);


        final Video obj = (Video) data;

        ImageView v = (ImageView) itemView.findViewById(R.id.imageView1);
        TextView mName = (TextView) itemView.findViewById(R.id.textView1);
        TextView mDesc = (TextView) itemView.findViewById(R.id.textView2);
        CheckBox ch = (CheckBox) itemView.findViewById(R.id.checkBox);
        // A recycled row still holds the previous video's listener, so it goes before setChecked.
        ch.setOnCheckedChangeListener(null);
        // The checked state reflects whether the guide list holds this video's id.
        ch.setChecked(GlobalVar.GlobalVars().isGuide(obj.id));
        // Each change adds or removes the id at once, using the obj captured for this bind.
        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    GlobalVar.GlobalVars().addGuide(obj.id);
                } else
                    GlobalVar.GlobalVars().delGuide(obj.id);
            }
        });

        View textContainer = itemView.findViewById(R.id.text_container);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the row's tag, the holder set by the adapter, not from
                // the clicked child.
                final int selectedPosition = ((RecyclerView.ViewHolder) VideoViewHolder.this.itemView.getTag()).getPosition();
                adapter.itemClicked(v, VideoViewHolder.this, selectedPosition);
            }
        });
        textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int selectedPosition = ((RecyclerView.ViewHolder) VideoViewHolder.this.itemView.getTag()).getPosition();
                adapter.itemClicked(v, VideoViewHolder.this, selectedPosition);
            }
        });
        VideoCastManager.getInstance();
        // Without a thumbnail no load starts, and the image view keeps whatever it showed before.
        String addr = obj.thumbnail;
        if (addr != null) {
            // Inserts a crop segment before the resource path: /resource/a.jpg becomes
            // /crop/450x330/resource/a.jpg, and /res/ is handled the same way. Neither replacement
            // creates a match for the other.
            addr = addr.replace("/resource/", "/crop/450x330/resource/")
                    .replace("/res/", "/crop/450x330/res/");
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            Picasso.with(itemView.getContext())
                    .load(addr).into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
        TextView textView = (TextView) itemView.findViewById(R.id.textView1);
        textView.setText(obj.name);


    }
}
