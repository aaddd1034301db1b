package com.allattentionhere.fabulousfilter;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Stand-in for FabulousFilter's fragment (not served here): a bottom sheet that shows the main
 * content view its subclass gives it, at the given peek height (dp). It stands in for the fab it
 * is anchored to: the fab is hidden while the sheet is up and shown again when it goes. closeFilter
 * closes the sheet.
 */
public class AAH_FabulousFragment extends BottomSheetDialogFragment {
    private View contentView;
    private View viewMain;
    private View viewgroupStatic;
    private ViewPager viewPager;
    private FloatingActionButton parentFab;
    private int peekHeight = 400;
    private int animationDuration = 500;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (contentView == null) {
            return;
        }
        dialog.setContentView(contentView);
        if (dialog instanceof BottomSheetDialog) {
            float density = contentView.getResources().getDisplayMetrics().density;
            ((BottomSheetDialog) dialog).getBehavior().setPeekHeight((int) (density * peekHeight));
        }
        if (parentFab != null) {
            parentFab.hide();
        }
    }

    @Override
    public void onStop() {
        if (parentFab != null) {
            parentFab.show();
        }
        super.onStop();
    }

    public void closeFilter(Object result) {
        dismiss();
    }

    public void setParentFab(FloatingActionButton parentFab) {
        this.parentFab = parentFab;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setViewgroupStatic(View viewgroupStatic) {
        this.viewgroupStatic = viewgroupStatic;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setViewMain(View viewMain) {
        this.viewMain = viewMain;
    }

    public void setMainContentView(View contentView) {
        this.contentView = contentView;
    }
}
