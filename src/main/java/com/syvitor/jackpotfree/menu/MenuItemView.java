/*
 * Builds a menu row by inflating a layout into itself and keeping its icon and title views. The
 * constructor fills these views, and the setters can replace them later.
 */
package com.syvitor.jackpotfree.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitor.jackpotfree.R;

public class MenuItemView extends LinearLayout {

    private ImageView icon;
    private TextView title;

    public MenuItemView(Context context, int icon, String title) {
        super(context);
        // init has to run before the next two lines, because icon and title stay null until the
        // inflated layout is searched.
        init(context);

        this.icon.setImageResource(icon);
        this.title.setText(title);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this LinearLayout.
        inflater.inflate(R.layout.residemenu_item, this);
        icon = findViewById(R.id.iv_icon);
        title = findViewById(R.id.tv_title);
    }

    public void setIcon(int iconId) {
        icon.setImageResource(iconId);
    }

    /**
     * This overload takes a string resource id, while the other one sets literal text.
     */
    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }
}
