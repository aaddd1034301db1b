package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * Stand-in for the Duo navigation drawer's toggle (not served here): the toolbar's menu button,
 * which opens the drawer when it is closed and closes it when it is open; its icon turns from the
 * three bars to the arrow as the drawer opens. syncState puts the icon in line with the drawer.
 */
public class DuoDrawerToggle implements DrawerLayout.DrawerListener {
    private final DuoDrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    private final DrawerArrowDrawable arrow;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        this.arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DuoDrawerToggle.this.drawerLayout.isDrawerOpen()) {
                    DuoDrawerToggle.this.drawerLayout.closeDrawer();
                } else {
                    DuoDrawerToggle.this.drawerLayout.openDrawer();
                }
            }
        });
    }

    public void syncState() {
        boolean open = drawerLayout.isDrawerOpen();
        arrow.setProgress(open ? 1f : 0f);
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationContentDescription(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        arrow.setProgress(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        arrow.setProgress(1f);
        toolbar.setNavigationContentDescription(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        arrow.setProgress(0f);
        toolbar.setNavigationContentDescription(openDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
