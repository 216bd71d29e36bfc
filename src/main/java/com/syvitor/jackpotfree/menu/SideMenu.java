package com.syvitor.jackpotfree.menu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical list of MenuItemViews behind the screen's content. openMenu slides the content aside
 * so the items show; while it is open, a tap on the content closes the menu and reaches nothing
 * inside it.
 */
public class SideMenu extends FrameLayout {

    private final LinearLayout menuItems;
    private final SideMenuLayout contentLayout;
    private boolean opened = false;

    public SideMenu(Context context, View content) {
        super(context);
        setBackgroundColor(0xFF263238);
        menuItems = new LinearLayout(context);
        menuItems.setOrientation(LinearLayout.VERTICAL);
        // Added first, so the content added after it is drawn over the items and hides them while
        // closed.
        addView(menuItems);
        contentLayout = new SideMenuLayout(context);
        contentLayout.setContent(content);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    closeMenu();
                }
            }
        });
        addView(contentLayout);
    }

    public void addMenuItem(MenuItemView item) {
        menuItems.addView(item);
    }

    /**
     * getWidth() is 0 before the first layout, so opening then shifts nothing. At 1080 px wide the
     * content moves 720 px.
     */
    public void openMenu() {
        // The content keeps its left third on screen, where a tap closes the menu.
        contentLayout.setTranslationX(getWidth() * 2 / 3f);
        contentLayout.setInterceptTouch(true);
        opened = true;
    }

    public void closeMenu() {
        contentLayout.setTranslationX(0);
        contentLayout.setInterceptTouch(false);
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }
}
