/*
 * Feeds a GridView from a TypedArray of drawable resources, one cell per array entry. getView
 * builds a new 378x378 center-cropped ImageView on every call, and getItem returns the resource ID
 * at that position.
 */
package mobi.norvinia.xposed.mod.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the caller and only read here, so it must stay unrecycled while the grid is shown.
     */
    private final TypedArray mThumbIds;

    public ImageAdapter(Context c, TypedArray  holodarkbgs) {
        mContext = c;
        mThumbIds = holodarkbgs;
    }

    public int getCount() {
        return mThumbIds.length();
    }

    public Object getItem(int position) {
        return mThumbIds.getResourceId(position, 0); 
    }

    public long getItemId(int position) {
        // Always 0, so listeners must identify a cell by its position.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mThumbIds.getResourceId(position, 0));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new AbsListView.LayoutParams(378, 378));
        
        return imageView;
    }
}
