// Stand-in for the MaterialTabs library (not served by any registry): a small working replacement.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A row of icon tabs; selecting one tells its listener, and the one before it. */
public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(this);
    }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected < 0) {
            selected = 0;
            tab.setSelected(true);
        }
    }

    public void setSelectedNavigationItem(int position) {
        if (position == selected || position < 0 || position >= tabs.size()) {
            return;
        }
        if (selected >= 0) {
            tabs.get(selected).setSelected(false);
        }
        selected = position;
        tabs.get(position).setSelected(true);
    }

    void select(int position) {
        MaterialTab tab = tabs.get(position);
        if (position == selected) {
            if (tab.listener != null) tab.listener.onTabReselected(tab);
            return;
        }
        MaterialTab old = selected >= 0 ? tabs.get(selected) : null;
        setSelectedNavigationItem(position);
        if (old != null && old.listener != null) old.listener.onTabUnselected(old);
        if (tab.listener != null) tab.listener.onTabSelected(tab);
    }
}
