// Stand-in for the MaterialTabs library (not served by any registry): a small working replacement.
package it.neokree.materialtabs;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** One icon tab of a MaterialTabHost; a tap selects it. */
public class MaterialTab implements View.OnClickListener {
    final ImageView view;
    final MaterialTabHost host;
    MaterialTabListener listener;
    int position;

    MaterialTab(MaterialTabHost host) {
        this.host = host;
        view = new ImageView(host.getContext());
        view.setOnClickListener(this);
    }

    public MaterialTab setIcon(Drawable icon) {
        view.setImageDrawable(icon);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setSelected(boolean selected) {
        view.setBackgroundColor(selected ? Color.rgb(187, 222, 251) : Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        host.select(position);
    }
}
