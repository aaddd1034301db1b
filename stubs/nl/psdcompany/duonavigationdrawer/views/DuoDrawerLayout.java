package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the Duo navigation drawer's layout (not served here). It holds a menu (the child
 * tagged "menu", else the first child) behind the content (the child tagged "content", else the
 * other child). Opening slides and shrinks the content to the side and shows the menu; closing puts
 * the content back and hides the menu; a tap on the shrunk content closes the drawer. The drawer
 * listener is told of each change.
 */
public class DuoDrawerLayout extends RelativeLayout {
    private static final float CONTENT_SCALE = 0.7f;
    private static final float CONTENT_SHIFT = 0.65f;

    private View menu;
    private View content;
    private boolean open;
    private DrawerLayout.DrawerListener drawerListener;

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
        applyState();
    }

    private void findChildren() {
        menu = findViewWithTag("menu");
        content = findViewWithTag("content");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (menu == null && child != content) {
                menu = child;
            } else if (content == null && child != menu) {
                content = child;
            }
        }
    }

    public void setDrawerListener(DrawerLayout.DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public boolean isDrawerOpen() {
        return open;
    }

    public void openDrawer() {
        setOpen(true);
    }

    public void closeDrawer() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        if (menu == null || content == null) {
            findChildren();
        }
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(DrawerLayout.STATE_SETTLING);
        }
        applyState();
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(menu, open ? 1f : 0f);
            if (open) {
                drawerListener.onDrawerOpened(menu);
            } else {
                drawerListener.onDrawerClosed(menu);
            }
            drawerListener.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
        }
    }

    private void applyState() {
        if (menu != null) {
            menu.setVisibility(open ? VISIBLE : INVISIBLE);
        }
        if (content != null) {
            content.bringToFront();
            content.setPivotX(0);
            content.setPivotY(getHeight() / 2f);
            content.setScaleX(open ? CONTENT_SCALE : 1f);
            content.setScaleY(open ? CONTENT_SCALE : 1f);
            content.setTranslationX(open ? getWidth() * CONTENT_SHIFT : 0f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (open && content != null && event.getX() >= content.getLeft() + content.getTranslationX()) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (open && event.getAction() == MotionEvent.ACTION_UP) {
            closeDrawer();
            return true;
        }
        return open || super.onTouchEvent(event);
    }
}
