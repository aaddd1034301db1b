/*
 * A filter dialog built on AAH_FabulousFragment, with three swipeable pages (role, tag and type),
 * each holding toggle chips. onCreate, which the fragment lifecycle runs before setupDialog, binds
 * to the parent fragment as its FilterDataSource and takes over that fragment's applied filter
 * map. setupDialog inflates the layout, wires the apply and undo buttons and attaches
 * FilterPagerAdapter, whose instantiateItem calls populateChips for each page. Every chip tap
 * toggles one label under its page key through addFilterValue or removeFilterValue, then hands the
 * whole map to updateFilters.
 */
package com.bradelix.lol.builds.leagueoflegends.championgrid;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.collection.ArrayMap;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterDialog extends AAH_FabulousFragment {
   TabLayout tabLayout;
   ImageButton applyButton;
   ImageButton undoButton;
   FilterPagerAdapter pagerAdapter;
   FilterDataSource filterRepo;
   private DisplayMetrics displayMetrics;
   /**
    * Every chip TextView that populateChips creates, across all pages; undo walks this list to
    * reset how each one looks.
    */
   List<TextView> chips;

   public FilterDialog() {
      // onCreate replaces this with the repository's own map, so edits then go straight into that map.
      this.appliedFilters = new ArrayMap<>();
      this.chips = new ArrayList<>();
   }
   /**
    * Maps a page key (role, tag or type) to its selected labels; removeFilterValue drops a key
    * instead of leaving its list empty.
    */
   ArrayMap<String, List<String>> appliedFilters;

   @Override
   public void setupDialog(Dialog dialog, int style) {
      // If building the content fails, the error is reported and super.setupDialog still runs.
      try {
         View contentView = View.inflate(this.getContext(), R.layout.filter_view, null);
         RelativeLayout rl_content = contentView.findViewById(R.id.rl_content);
         LinearLayout ll_buttons = contentView.findViewById(R.id.ll_buttons);
         this.undoButton = contentView.findViewById(R.id.imgbtn_undo);
         this.applyButton = contentView.findViewById(R.id.imgbtn_apply);
         ViewPager vp_types = contentView.findViewById(R.id.vp_types);
         this.tabLayout = contentView.findViewById(R.id.tabs_types);
         this.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Apply passes the current map to closeFilter; the repository has already received
               // this map on each toggle.
               FilterDialog.this.closeFilter(FilterDialog.this.appliedFilters);
            }
         });
         this.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Undo resets every chip to unselected, then clears the map in place; because this
               // is the repository's own map, clearing it changes the repository even before
               // updateFilters is called.
               Iterator<TextView> iterator = FilterDialog.this.chips.iterator();

               while(iterator.hasNext()) {
                  TextView chip = iterator.next();
                  chip.setTag("unselected");
                  chip.setBackgroundResource(R.drawable.chip_unselected);
                  chip.setTextColor(Color.parseColor("#b3e5fc"));
               }

               FilterDialog.this.appliedFilters.clear();
               FilterDialog.this.filterRepo.updateFilters(FilterDialog.this.appliedFilters);
            }
         });
         this.pagerAdapter = new FilterDialog.FilterPagerAdapter();
         // A limit of 4 with three pages keeps every page alive while swiping, so populateChips is
         // not run again for a page and chips does not gain duplicate entries.
         vp_types.setOffscreenPageLimit(4);
         vp_types.setAdapter(this.pagerAdapter);
         this.pagerAdapter.notifyDataSetChanged();
         this.tabLayout.setupWithViewPager(vp_types);
         this.setAnimationDuration(500);
         this.setPeekHeight(300);
         this.setViewgroupStatic(ll_buttons);
         this.setViewPager(vp_types);
         this.setViewMain(rl_content);
         this.setMainContentView(contentView);
      } catch (Exception e) {
         e.printStackTrace();

         try {
            FirebaseCrashlytics.getInstance().recordException(e);
         } catch (Exception ignored) {
         }
      }

      super.setupDialog(dialog, style);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The parent fragment must implement FilterDataSource, or this cast throws
      // ClassCastException; with no parent, filterRepo is null and the next line throws
      // NullPointerException.
      this.filterRepo = (FilterDataSource)this.getParentFragment();
      this.appliedFilters = this.filterRepo.getAppliedFilters();
      this.displayMetrics = this.getResources().getDisplayMetrics();
   }

   /**
    * Fills one page's flexbox with a chip for each label the repository gives, and sets each
    * chip's starting state from the applied map.
    */
   private void populateChips(final String key, FlexboxLayout root) {
      try {
         List<String> items = new ArrayList<>();
         byte page = -1;
         // The hash switch only narrows the choice and equals decides it, so any key other than
         // role, tag or type leaves page at -1, items as an empty list and the page without chips.
         switch(key.hashCode()) {
         case 114586:
            if (key.equals("tag")) {
               page = 1;
            }
            break;
         case 3506294:
            if (key.equals("role")) {
               page = 0;
            }
            break;
         case 3575610:
            if (key.equals("type")) {
               page = 2;
            }
         }

         switch(page) {
         case 0:
            items = this.filterRepo.getRoles();
            break;
         case 1:
            items = this.filterRepo.getTags();
            break;
         case 2:
            items = this.filterRepo.getTypes();
         }

         final List<String> keys = items;
         // The repository may return null, in which case the page stays empty.
         if (items != null) {
            for(int i = 0; i < items.size(); ++i) {
               final View chip_view = this.getActivity().getLayoutInflater().inflate(R.layout.single_chip, null);
               final TextView chip_title = chip_view.findViewById(R.id.txt_title);
               // index and keys are final copies, so each click listener keeps the label of its
               // own chip.
               final int index = i;
               chip_title.setText(items.get(index));
               chip_title.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     // A chip's selection state lives in its tag, and an untagged chip counts as
                     // unselected, so the first click selects it.
                     if (chip_title.getTag() != null && chip_title.getTag().equals("selected")) {
                        chip_title.setTag("unselected");
                        chip_title.setBackgroundResource(R.drawable.chip_unselected);
                        chip_title.setTextColor(Color.parseColor("#eff6f9"));
                        FilterDialog.this.removeFilterValue(key, keys.get(index));
                     } else {
                        chip_title.setTag("selected");
                        chip_title.setBackgroundResource(R.drawable.chip_selected);
                        chip_title.setTextColor(Color.parseColor("#eff6f9"));
                        FilterDialog.this.addFilterValue(key, keys.get(index));
                     }

                     // After every toggle, the repository receives the whole map, not just the
                     // change.
                     FilterDialog.this.filterRepo.updateFilters(FilterDialog.this.appliedFilters);
                  }
               });

               // The diagnostic logs have their own try, because the last one throws when the key
               // has no list yet, and that must not stop the chip from being built.
               try {
                  Log.d("k9res", "key: " + key + " |val:" + keys.get(i));
                  Log.d("k9res", "applied_filters != null: " + (this.appliedFilters != null));
                  Log.d("k9res", "applied_filters.get(key) != null: " + (this.appliedFilters.get(key) != null));
                  Log.d("k9res", "applied_filters.get(key).contains(keys.get(index)): " + this.appliedFilters.get(key).contains(keys.get(index)));
               } catch (Exception ignored) {
               }

               androidx.collection.SimpleArrayMap<String, List<String>> filters = this.appliedFilters;
               // Chips whose label is already in the applied map start selected, so reopening the
               // dialog shows the current filters; the others stay untagged.
               if (filters != null && filters.get(key) != null && this.appliedFilters.get(key).contains(keys.get(i))) {
                  chip_title.setTag("selected");
                  chip_title.setBackgroundResource(R.drawable.chip_selected);
                  chip_title.setTextColor(Color.parseColor("#eff6f9"));
               } else {
                  chip_title.setBackgroundResource(R.drawable.chip_unselected);
                  chip_title.setTextColor(Color.parseColor("#eff6f9"));
               }

               this.chips.add(chip_title);
               root.addView(chip_view);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();

         try {
            FirebaseCrashlytics.getInstance().recordException(e);
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * A key with no list yet gets a new one-element list under that key.
    */
   private void addFilterValue(String key, String value) {
      try {
         if (this.appliedFilters.get(key) != null && !this.appliedFilters.get(key).contains(value)) {
            this.appliedFilters.get(key).add(value);
         } else {
            List<String> values = new ArrayList<>();
            values.add(value);
            this.appliedFilters.put(key, values);
         }
      } catch (Exception e) {
         e.printStackTrace();

         try {
            FirebaseCrashlytics.getInstance().recordException(e);
         } catch (Exception ignored) {
         }
      }

   }

   private void removeFilterValue(String key, String value) {
      try {
         // A key whose list holds one value is removed outright, so no empty list is left behind;
         // a key with no list throws here, and the error is only reported.
         if (this.appliedFilters.get(key).size() == 1) {
            this.appliedFilters.remove(key);
         } else {
            this.appliedFilters.get(key).remove(value);
         }
      } catch (Exception e) {
         e.printStackTrace();

         try {
            FirebaseCrashlytics.getInstance().recordException(e);
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Supplies three pages in order (role, tag, type), each a flexbox that populateChips fills.
    */
   public class FilterPagerAdapter extends PagerAdapter {
      @Override
      public Object instantiateItem(ViewGroup collection, int position) {
         ViewGroup layout = (ViewGroup)LayoutInflater.from(FilterDialog.this.getContext()).inflate(R.layout.view_filters_sorters, collection, false);

         try {
            FlexboxLayout chipsLayout = layout.findViewById(R.id.fbl);
            switch(position) {
            case 0:
               FilterDialog.this.populateChips("role", chipsLayout);
               break;
            case 1:
               FilterDialog.this.populateChips("tag", chipsLayout);
               break;
            case 2:
               FilterDialog.this.populateChips("type", chipsLayout);
            }

            // The page view is both added to the container and returned as the page object, which
            // is why isViewFromObject compares by identity and destroyItem removes the object as a
            // view.
            collection.addView(layout);
         } catch (Exception e) {
            e.printStackTrace();

            try {
               FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
         }

         return layout;
      }

      // Detaches a page view that the pager no longer keeps
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         container.removeView((View)object);
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         return view == object;
      }

      @Override
      public int getCount() {
         return 3;
      }

      @Override
      public CharSequence getPageTitle(int position) {
         CharSequence title;
         switch(position) {
         case 0:
            title = "ROLE";
            break;
         case 1:
            title = "TAG";
            break;
         case 2:
            title = "TYPE";
            break;
         default:
            title = "";
         }

         return title;
      }
   }
}
