/*
 * Shows one champion's build for one role: runes, shards, core items, starter items, trinket,
 * summoner spells and skill order. onViewCreated first fills the champion and role from arguments
 * or saved state, unless the setters already supplied them. It then passes the role to a view
 * model scoped to this fragment, and bindRoleViews registers LiveData observers on the view
 * lifecycle that push image URLs into Glide and text into views. The skill-order section instead
 * reads the role and champion fields directly, once, at bind time. Every view lookup goes through
 * findCachedView, whose id-to-view map lasts until onDestroyView clears it and cancels the three
 * self-restarting pulse animations.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionPassive;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionSpell;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemCost;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneShardStatic;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.views.SquareTextView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ChampionRoleFragment extends Fragment {
    /**
     * Resolved on the first getValue, through getViewModel. The FragmentProvider →
     * ViewModelStoreProvider chain returns this fragment's own ViewModelStore, so the view model
     * is scoped to this fragment rather than its activity. The null factory producer means the
     * fragment's default factory creates it.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChampionBuildViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Role whose build is shown. It is set through setChampionRole or, if still null at
     * onViewCreated, read from the "championRole" parcelable. bindSkillViews reads it directly,
     * and onViewCreated hands it to the view model.
     */
    private ChampionRole championRole;
    /**
     * Raw map from layout id (boxed Integer) to the View found for it. findCachedView creates it
     * on first use and onDestroyView empties it, so entries never outlive the view they came from.
     */
    private HashMap viewCache;
    /**
     * Champion whose spells and passive fill the skill rows. It is set through setChampion or
     * restored from the "champion" parcelable in onViewCreated.
     */
    private Champion champion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would make inflate return the container instead of the
        // new layout.
        return inflater.inflate(R.layout.fragment_champion_role_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A champion set through setChampion before the view exists wins. Otherwise the arguments
        // are tried first, and saved state only when the arguments lack the key. If both are
        // missing the field stays null and bindSkillViews skips every champion-based part.
        if (this.champion == null) {
            Bundle arguments = getArguments();
            Champion champion;
            if (arguments == null || (champion = arguments.getParcelable("champion")) == null) {
                champion = savedInstanceState != null ? savedInstanceState.getParcelable("champion") : null;
            }
            this.champion = champion;
        }
        // Same lookup for the role, under the "championRole" key. A null role still reaches the
        // view model and leaves the skill summary and level badges unbound.
        if (getChampionRole() == null) {
            Bundle arguments = getArguments();
            ChampionRole role;
            if (arguments == null || (role = arguments.getParcelable("championRole")) == null) {
                role = savedInstanceState != null ? savedInstanceState.getParcelable("championRole") : null;
            }
            setChampionRole(role);
        }

        ChampionBuildViewModel viewModel = getViewModel();
        ChampionRole championRole = this.championRole;
        // The role goes to the view model before bindRoleViews registers its observers, so those
        // observers attach only after the view model holds the role for this page.
        viewModel.setRole(championRole);
        bindRoleViews();
        // The three icons keep pulsing from here on, because each cycle restarts itself, until
        // onDestroyView cancels them.
        pulse(findCachedView(R.id.pulseIconTop));
        pulse(findCachedView(R.id.pulseIconMiddle));
        pulse(findCachedView(R.id.pulseIconBottom));
    }

    /**
     * The first call creates or fetches the view model through the Lazy, and every later call
     * returns that same instance.
     */
    private final ChampionBuildViewModel getViewModel() {
        return (ChampionBuildViewModel) this.viewModel.getValue();
    }

    /**
     * Binds every section. Observers are registered against getViewLifecycleOwner, so they detach
     * when this view is destroyed and are registered afresh on each onViewCreated. The skill
     * section is bound synchronously; the other sections fill whenever their LiveData emit.
     */
    public final void bindRoleViews() {
        bindRuneViews();
        bindItemViews();
        bindStarterItems();
        bindTrinketView();
        bindSummonerSpells();
        bindSkillViews();
        // The three texts are measured first, then all get the largest line count.
        Ref.IntRef topLineCount = new Ref.IntRef();
        // IntRef gives the posted runnables a mutable int they can write now and read later, which
        // a captured local variable could not provide.
        topLineCount.element = 0;
        View topTextToMeasure = (TextView) this.findCachedView(R.id.textViewTop);
        if (topTextToMeasure != null) {
            // Before layout getLineCount returns 0, so the read is posted rather than done now.
            // Runnables posted on the main thread run in posting order, so all three counts are
            // stored before any resize runnable below reads them.
            topTextToMeasure.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewTop);
                    topLineCount.element = textView != null ? textView.getLineCount() : 0;
                }
            });
        }
        // Same deferred read for the middle text.
        Ref.IntRef middleLineCount = new Ref.IntRef();
        middleLineCount.element = 0;
        View middleTextToMeasure = (TextView) this.findCachedView(R.id.textViewMiddle);
        if (middleTextToMeasure != null) {
            middleTextToMeasure.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewMiddle);
                    middleLineCount.element = textView != null ? textView.getLineCount() : 0;
                }
            });
        }
        // Same deferred read for the bottom text.
        Ref.IntRef bottomLineCount = new Ref.IntRef();
        bottomLineCount.element = 0;
        View bottomTextToMeasure = (TextView) this.findCachedView(R.id.textViewBottom);
        if (bottomTextToMeasure != null) {
            bottomTextToMeasure.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewBottom);
                    bottomLineCount.element = textView != null ? textView.getLineCount() : 0;
                }
            });
        }
        // The resize runnables are queued after all three reads. Each sets its view to the largest
        // count, e.g. counts 2, 3 and 1 give all three texts 3 lines, so they take the same
        // height.
        View topTextToResize = (TextView) this.findCachedView(R.id.textViewTop);
        if (topTextToResize != null) {
            topTextToResize.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewTop);
                    if (textView != null) {
                        textView.setLines(Math.max(topLineCount.element, Math.max(middleLineCount.element, bottomLineCount.element)));
                    }
                }
            });
        }
        View middleTextToResize = (TextView) this.findCachedView(R.id.textViewMiddle);
        if (middleTextToResize != null) {
            middleTextToResize.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewMiddle);
                    if (textView != null) {
                        textView.setLines(Math.max(topLineCount.element, Math.max(middleLineCount.element, bottomLineCount.element)));
                    }
                }
            });
        }
        View bottomTextToResize = (TextView) this.findCachedView(R.id.textViewBottom);
        if (bottomTextToResize != null) {
            bottomTextToResize.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = (TextView) ChampionRoleFragment.this.findCachedView(R.id.textViewBottom);
                    if (textView != null) {
                        textView.setLines(Math.max(topLineCount.element, Math.max(middleLineCount.element, bottomLineCount.element)));
                    }
                }
            });
        }
    }

    /**
     * Wires the items section. The toggle switches between the collapsed icon row and six expanded
     * detail rows, and the items LiveData fills both from list positions 0 to 5.
     */
    public final void bindItemViews() {
        this.findCachedView(R.id.itemsToggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ConstraintLayout layout = (ConstraintLayout) ChampionRoleFragment.this.findCachedView(R.id.itemsExpanded);
                // The expanded layout's visibility serves as the toggle state. A
                // missing expanded layout counts as collapsed, so the tap takes the expand branch.
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    // Looked up again for this branch; the cache makes it a map read.
                    layout = (ConstraintLayout) ChampionRoleFragment.this.findCachedView(R.id.itemsExpanded);
                    if (layout != null) {
                        // GONE lets the hidden layout give up its space to the collapsed row.
                        layout.setVisibility(View.GONE);
                    }

                    layout = (ConstraintLayout) ChampionRoleFragment.this.findCachedView(R.id.itemsCollapsed);
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }

                    // rotation() animates to an absolute angle, so 0 always returns the arrow to
                    // rest however many times the toggle is tapped.
                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.itemsArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            animator = animator.rotation(0.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                } else {
                    layout = (ConstraintLayout) ChampionRoleFragment.this.findCachedView(R.id.itemsExpanded);
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }

                    layout = (ConstraintLayout) ChampionRoleFragment.this.findCachedView(R.id.itemsCollapsed);
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }

                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.itemsArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            // -180 turns the arrow over to mark the expanded state. Because the
                            // collapse branch animates back to 0, the two angles never add up.
                            animator = animator.rotation(-180.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                }

            }
        });
        // Each emission rebinds all six slots in both layouts. A null list skips the whole update
        // and leaves the earlier content.
        this.getViewModel().getItems().observe(this.getViewLifecycleOwner(), new Observer<List<? extends Item>>() {
            @Override
            public final void onChanged(List<? extends Item> items) {
                if (items != null) {
                    Item item;
                    Image image;
                    ItemCost cost;
                    String full;
                    View expanded;
                    TextView textView;
                    RequestBuilder<Drawable> request;

                    // getOrNull yields null past the end of the list. For example, a list of 4
                    // items makes slots 5 and 6 load a null URL, which clears those image views
                    // instead of leaving an old image.
                    item = CollectionsKt.getOrNull(items, 0);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage1)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage1));
                    item = CollectionsKt.getOrNull(items, 1);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage2)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage2));
                    item = CollectionsKt.getOrNull(items, 2);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage3)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage3));
                    item = CollectionsKt.getOrNull(items, 3);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage4)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage4));
                    item = CollectionsKt.getOrNull(items, 4);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage5)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage5));
                    item = CollectionsKt.getOrNull(items, 5);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    Glide.with((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage6)).load(full).into((ImageView) ChampionRoleFragment.this.findCachedView(R.id.itemImage6));

                    item = CollectionsKt.getOrNull(items, 0);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    // Each expanded row repeats the same inner ids, so the image, name,
                    // description, cost and tags are found inside that row's root.
                    // Glide.with(view) ties the request to the fragment or activity hosting the
                    // row.
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item1Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item1Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));
                    item = CollectionsKt.getOrNull(items, 1);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item2Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item2Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));
                    item = CollectionsKt.getOrNull(items, 2);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item3Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item3Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));
                    item = CollectionsKt.getOrNull(items, 3);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item4Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item4Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));
                    item = CollectionsKt.getOrNull(items, 4);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item5Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item5Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));
                    item = CollectionsKt.getOrNull(items, 5);
                    full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                    request = Glide.with(ChampionRoleFragment.this.findCachedView(R.id.item6Expanded)).load(full);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item6Expanded);
                    request.into((ImageView) expanded.findViewById(R.id.expandedItemImage));

                    // Names and plain-text short descriptions follow the same index mapping. A
                    // missing item sets null text, which empties the field.
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item1Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 0);
                    textView.setText(item != null ? item.getName() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item2Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 1);
                    textView.setText(item != null ? item.getName() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item3Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 2);
                    textView.setText(item != null ? item.getName() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item4Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 3);
                    textView.setText(item != null ? item.getName() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item5Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 4);
                    textView.setText(item != null ? item.getName() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item6Expanded).findViewById(R.id.expandedItemName);
                    item = CollectionsKt.getOrNull(items, 5);
                    textView.setText(item != null ? item.getName() : null);

                    textView = ChampionRoleFragment.this.findCachedView(R.id.item1Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 0);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item2Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 1);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item3Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 2);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item4Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 3);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item5Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 4);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item6Expanded).findViewById(R.id.expandedItemDesc);
                    item = CollectionsKt.getOrNull(items, 5);
                    textView.setText(item != null ? item.getShortDescriptionPlainText() : null);

                    // The total is turned into a String, e.g. a total of 1100 shows as "1100". An
                    // item without a cost object gets null text.
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item1Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 0);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item2Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 1);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item3Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 2);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item4Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 3);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item5Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 4);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);
                    textView = ChampionRoleFragment.this.findCachedView(R.id.item6Expanded).findViewById(R.id.expandedItemCost);
                    item = CollectionsKt.getOrNull(items, 5);
                    textView.setText(item != null && (cost = item.getCost()) != null ? String.valueOf(cost.getTotal()) : null);

                    // Tags go through bindTags. A missing item passes null, which leaves that
                    // row's tag views as they were.
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item1Expanded);
                    item = CollectionsKt.getOrNull(items, 0);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item2Expanded);
                    item = CollectionsKt.getOrNull(items, 1);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item3Expanded);
                    item = CollectionsKt.getOrNull(items, 2);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item4Expanded);
                    item = CollectionsKt.getOrNull(items, 3);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item5Expanded);
                    item = CollectionsKt.getOrNull(items, 4);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                    expanded = ChampionRoleFragment.this.findCachedView(R.id.item6Expanded);
                    item = CollectionsKt.getOrNull(items, 5);
                    ChampionRoleFragment.this.bindTags(expanded, item != null ? item.getReadableTags() : null);
                }

            }
        });
    }

    /**
     * Wires the runes section. The runes LiveData carries the primary tree, the secondary tree and
     * a flat rune list, while the shards LiveData carries shards with a tree. Tapping the
     * background shows or hides every slot except the first of each tree.
     */
    public final void bindRuneViews() {
        this.getViewModel().getRunes().observe(this.getViewLifecycleOwner(), new Observer<Triple<? extends RuneTree, ? extends RuneTree, ? extends List<? extends Rune>>>() {
            @Override
            public final void onChanged(Triple<? extends RuneTree, ? extends RuneTree, ? extends List<? extends Rune>> triple) {
                if (triple != null) {
                    RuneTree primaryTree = triple.getFirst();
                    RuneTree secondaryTree = triple.getSecond();
                    // Each tree sets up its own header view; the same tree objects are then passed
                    // to the rune slots below.
                    primaryTree.setupView(ChampionRoleFragment.this.findCachedView(R.id.primaryTree));
                    secondaryTree.setupView(ChampionRoleFragment.this.findCachedView(R.id.secondaryTree));
                    // Flat list positions map to slots: 0–3 to primaryRune1–4 with the primary
                    // tree, and 4–5 to secondaryRune1–2 with the secondary tree. Unlike the items,
                    // a missing entry is skipped, so a list of 5 leaves secondaryRune2 showing
                    // whatever it had.
                    Rune rune = CollectionsKt.getOrNull(triple.getThird(), 0);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.primaryRune1), primaryTree);
                    }

                    rune = CollectionsKt.getOrNull(triple.getThird(), 1);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.primaryRune2), primaryTree);
                    }

                    rune = CollectionsKt.getOrNull(triple.getThird(), 2);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.primaryRune3), primaryTree);
                    }

                    rune = CollectionsKt.getOrNull(triple.getThird(), 3);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.primaryRune4), primaryTree);
                    }

                    rune = CollectionsKt.getOrNull(triple.getThird(), 4);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.secondaryRune1), secondaryTree);
                    }

                    rune = CollectionsKt.getOrNull(triple.getThird(), 5);
                    if (rune != null) {
                        rune.setupView(ChampionRoleFragment.this.findCachedView(R.id.secondaryRune2), secondaryTree);
                    }

                    // The background image comes from the primary tree, and dontAnimate turns off
                    // any animation on the loaded image.
                    Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.runesBackground)).load(primaryTree.getRunesBackground()).dontAnimate().into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.runesBackground));
                }

            }
        });
        // Up to three shards go to shard1–3, all with the single tree from the pair. Positions
        // past the end are skipped, as with the runes.
        this.getViewModel().getRuneShards().observe(this.getViewLifecycleOwner(), new Observer<Pair<? extends List<? extends RuneShardStatic>, ? extends RuneTree>>() {
            @Override
            public final void onChanged(Pair<? extends List<? extends RuneShardStatic>, ? extends RuneTree> pair) {
                if (pair != null) {
                    List<? extends RuneShardStatic> shards = pair.getFirst();
                    RuneTree tree = pair.getSecond();
                    RuneShardStatic shard = CollectionsKt.getOrNull(shards, 0);
                    if (shard != null) {
                        shard.setupView(ChampionRoleFragment.this.findCachedView(R.id.shard1), tree);
                    }

                    shard = CollectionsKt.getOrNull(shards, 1);
                    if (shard != null) {
                        shard.setupView(ChampionRoleFragment.this.findCachedView(R.id.shard2), tree);
                    }

                    shard = CollectionsKt.getOrNull(shards, 2);
                    if (shard != null) {
                        shard.setupView(ChampionRoleFragment.this.findCachedView(R.id.shard3), tree);
                    }
                }

            }
        });
        // The visibility of primaryRune2 alone decides the direction: if it is missing or not
        // VISIBLE the tap expands, otherwise it collapses. primaryRune1 and secondaryRune1 are
        // never touched, so they stay on screen in both states.
        this.findCachedView(R.id.runesBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                View view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune2);
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune2);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune3);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune4);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.secondaryRune2);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard1);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard2);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard3);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.runesArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            // Same absolute -180 and 0 arrow angles as the items toggle, with the
                            // same 300 ms duration.
                            animator = animator.rotation(-180.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                } else {
                    // Collapsing uses GONE, so the hidden rune and shard slots give up their
                    // space.
                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune2);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune3);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.primaryRune4);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.secondaryRune2);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard1);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard2);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    view = ChampionRoleFragment.this.findCachedView(R.id.shard3);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.runesArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            animator = animator.rotation(0.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Binds the skill order from the fields, not from LiveData, so it shows the role and champion
     * held when bindRoleViews runs; a later setter call does not redraw an existing view. It has
     * three independent parts: the summary text with the spell rows, the per-level badges, and the
     * expand toggle.
     */
    public final void bindSkillViews() {
        ChampionRole role = this.championRole;
        RealmList<String> skills = role != null ? role.getSkills() : null;
        // The summary needs exactly three entries. Any other count nulls the list and skips the
        // text, icons and spell details, while the badges below still run.
        if (skills != null && skills.size() != 3) {
            skills = null;
        }

        if (skills != null) {
            TextView skillsView = (AppCompatTextView) this.findCachedView(R.id.skillsText);
            // Entries are joined with the separator literal and no prefix or postfix. The limit of
            // -1 means no limit, so the "..." truncation marker never appears.
            StringBuilder builder = new StringBuilder().append(CollectionsKt.joinToString(skills, " \u203a ", "", "", -1, "...", null));
            ChampionRole currentRole = this.championRole;
            String ultimateSuffix = "";
            if (currentRole != null) {
                RealmList<String> fullSkills = currentRole.getFullSkills();
                if (fullSkills != null && !fullSkills.isEmpty()) {
                    // Counts "R" entries in the full level order, and exactly three adds the
                    // suffix. An order with R at three levels ends the summary with it, while two
                    // or four R entries add nothing.
                    int ultimateCount = 0;
                    Iterator<String> iterator = fullSkills.iterator();

                    while (iterator.hasNext()) {
                        if ("R".equals(iterator.next())) {
                            ++ultimateCount;
                        }
                    }

                    if (ultimateCount == 3) {
                        ultimateSuffix = "    \u27a2   R";
                    }
                }
            }

            skillsView.setText(builder.append(ultimateSuffix).toString());
            // The spell rows need both the champion and its spells list; without them only the
            // summary text is set.
            Champion currentChampion = this.champion;
            if (currentChampion != null) {
                RealmList<ChampionSpell> spells = currentChampion.getSpells();
                if (spells != null) {
                    try {
                        // Positions 0–3 of the champion's spells pair with the Q, W, E and R rows.
                        // A null spell, image or URL leaves that icon untouched.
                        for (Pair pair : CollectionsKt.listOf(new Pair[]{TuplesKt.to(spells.get(0), this.findCachedView(R.id.skillQ)), TuplesKt.to(spells.get(1), this.findCachedView(R.id.skillW)), TuplesKt.to(spells.get(2), this.findCachedView(R.id.skillE)), TuplesKt.to(spells.get(3), this.findCachedView(R.id.skillR))})) {
                            ChampionSpell spell = (ChampionSpell) pair.getFirst();
                            if (spell != null) {
                                Image image = spell.getImage();
                                if (image != null) {
                                    String full = image.getFull();
                                    if (full != null) {
                                        AppCompatImageView icon = ((View) pair.getSecond()).findViewById(R.id.skillIcon);
                                        Glide.with(icon).load(full).into(icon);
                                    }
                                }
                            }
                        }

                        // The passive image loads from its URL first. If that load fails, error()
                        // starts the second request, built from the same URL rewritten.
                        View passiveView = this.findCachedView(R.id.passiveFull);
                        RequestManager passiveGlide = Glide.with((AppCompatImageView) passiveView.findViewById(R.id.fullImage));
                        Champion passiveChampion = this.champion;
                        ChampionPassive passive;
                        Image passiveImage;
                        String passiveFull = passiveChampion != null && (passive = passiveChampion.getPassive()) != null && (passiveImage = passive.getImage()) != null ? passiveImage.getFull() : null;
                        RequestBuilder<Drawable> passiveRequest = passiveGlide.load(passiveFull);
                        RequestManager fragmentGlide = Glide.with(this);
                        passiveChampion = this.champion;
                        String mirrorFull;
                        if (passiveChampion != null && (passive = passiveChampion.getPassive()) != null && (passiveImage = passive.getImage()) != null && (mirrorFull = passiveImage.getFull()) != null) {
                            // The host text is swapped by plain string replace. The regex then
                            // replaces everything from "cdn/" up to the last "/img" with
                            // "cdn/latest/img", e.g. "…/cdn/<segment>/img/passive/a.png" becomes
                            // "…/cdn/latest/img/passive/a.png". Its escaped slashes match the same
                            // text as the unescaped pattern used for spells below. If the passive
                            // or its URL is null, the fallback model is null.
                            mirrorFull = new Regex("cdn\\/.+\\/img").replace(StringsKt.replace(mirrorFull, "leagueoflegends.com", "bangingheads.net", false), "cdn/latest/img");
                        } else {
                            mirrorFull = null;
                        }
                        passiveView = this.findCachedView(R.id.passiveFull);
                        // passiveView is fetched again only to reach the same fullImage view
                        // inside the passive row.
                        passiveRequest.error(fragmentGlide.load(mirrorFull)).into((AppCompatImageView) passiveView.findViewById(R.id.fullImage));

                        // Same primary-plus-fallback loading for the four spell detail rows, with
                        // one request manager per row's image view used for both requests.
                        for (Pair pair : CollectionsKt.listOf(new Pair[]{TuplesKt.to(spells.get(0), this.findCachedView(R.id.qFull)), TuplesKt.to(spells.get(1), this.findCachedView(R.id.wFull)), TuplesKt.to(spells.get(2), this.findCachedView(R.id.eFull)), TuplesKt.to(spells.get(3), this.findCachedView(R.id.rFull))})) {
                            ChampionSpell spell = (ChampionSpell) pair.getFirst();
                            if (spell != null) {
                                Image image = spell.getImage();
                                if (image != null) {
                                    String full = image.getFull();
                                    if (full != null) {
                                        AppCompatImageView fullImage = ((View) pair.getSecond()).findViewById(R.id.fullImage);
                                        RequestBuilder<Drawable> request = Glide.with(fullImage).load(full);
                                        RequestManager mirrorGlide = Glide.with(fullImage);
                                        String mirror = StringsKt.replace(full, "leagueoflegends.com", "bangingheads.net", false);
                                        request.error(mirrorGlide.load(new Regex("cdn/.+/img").replace(mirror, "cdn/latest/img"))).into(fullImage);
                                    }
                                }
                            }
                        }

                        TextView textView;
                        ChampionSpell spell;
                        // The passive row gets a name and a description, and each spell row gets a
                        // name, a description and a cooldown; there is no cooldown line for the
                        // passive. spells.get is read again for each field.
                        textView = (AppCompatTextView) this.findCachedView(R.id.passiveFull).findViewById(R.id.fullName);
                        passiveChampion = this.champion;
                        textView.setText(passiveChampion != null && (passive = passiveChampion.getPassive()) != null ? passive.getName() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.qFull).findViewById(R.id.fullName);
                        spell = spells.get(0);
                        textView.setText(spell != null ? spell.getName() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.wFull).findViewById(R.id.fullName);
                        spell = spells.get(1);
                        textView.setText(spell != null ? spell.getName() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.eFull).findViewById(R.id.fullName);
                        spell = spells.get(2);
                        textView.setText(spell != null ? spell.getName() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.rFull).findViewById(R.id.fullName);
                        spell = spells.get(3);
                        textView.setText(spell != null ? spell.getName() : null);

                        textView = (AppCompatTextView) this.findCachedView(R.id.passiveFull).findViewById(R.id.fullDescription);
                        passiveChampion = this.champion;
                        textView.setText(passiveChampion != null && (passive = passiveChampion.getPassive()) != null ? passive.getDescription() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.qFull).findViewById(R.id.fullDescription);
                        spell = spells.get(0);
                        textView.setText(spell != null ? spell.getDescription() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.wFull).findViewById(R.id.fullDescription);
                        spell = spells.get(1);
                        textView.setText(spell != null ? spell.getDescription() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.eFull).findViewById(R.id.fullDescription);
                        spell = spells.get(2);
                        textView.setText(spell != null ? spell.getDescription() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.rFull).findViewById(R.id.fullDescription);
                        spell = spells.get(3);
                        textView.setText(spell != null ? spell.getDescription() : null);

                        // Cooldown text is shown exactly as getCooldownburn returns it, without
                        // formatting.
                        textView = (AppCompatTextView) this.findCachedView(R.id.qFull).findViewById(R.id.fullCooldown);
                        spell = spells.get(0);
                        textView.setText(spell != null ? spell.getCooldownburn() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.wFull).findViewById(R.id.fullCooldown);
                        spell = spells.get(1);
                        textView.setText(spell != null ? spell.getCooldownburn() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.eFull).findViewById(R.id.fullCooldown);
                        spell = spells.get(2);
                        textView.setText(spell != null ? spell.getCooldownburn() : null);
                        textView = (AppCompatTextView) this.findCachedView(R.id.rFull).findViewById(R.id.fullCooldown);
                        spell = spells.get(3);
                        textView.setText(spell != null ? spell.getCooldownburn() : null);
                    } catch (Throwable ignored) {
                        // Any failure, e.g. fewer than four spells, leaves the rest unbound.
                    }
                }
            }
        }

        // The badges need exactly 18 entries, one per level from 1 to 18; any other count skips
        // them entirely. This check is separate from the three-entry summary check above.
        role = this.championRole;
        RealmList<String> fullSkills = role != null ? role.getFullSkills() : null;
        if (fullSkills != null && fullSkills.size() != 18) {
            fullSkills = null;
        }

        if (fullSkills != null) {
            // level counts the entries processed. position takes its value before the increment
            // (the 0-based badge index) and the text below uses it after (the 1-based level), e.g.
            // a third entry of "E" marks skillE's skillBadge2 with "3".
            int level = 0;
            Iterator<String> iterator = fullSkills.iterator();

            while (iterator.hasNext()) {
                String skill = iterator.next();
                int position = level++;

                View badge = null;
                if (skill != null) {
                    // A one-character String hashes to its char code (E 69, Q 81, R 82, W 87), and
                    // equals rejects other strings that share a hash. Any other letter or a null
                    // entry leaves badge null, so that level marks nothing.
                    switch (skill.hashCode()) {
                        case 69:
                            if (skill.equals("E")) {
                                View skillView = this.findCachedView(R.id.skillE);
                                badge = this.findSkillBadge(skillView, position);
                            }
                            break;
                        case 81:
                            if (skill.equals("Q")) {
                                View skillView = this.findCachedView(R.id.skillQ);
                                badge = this.findSkillBadge(skillView, position);
                            }
                            break;
                        case 82:
                            if (skill.equals("R")) {
                                View skillView = this.findCachedView(R.id.skillR);
                                badge = this.findSkillBadge(skillView, position);
                            }
                            break;
                        case 87:
                            if (skill.equals("W")) {
                                View skillView = this.findCachedView(R.id.skillW);
                                badge = this.findSkillBadge(skillView, position);
                            }
                            break;
                        default:
                            badge = null;
                    }
                }

                // The found view is used only if it is a TextView; a null badge fails the
                // instanceof check and is skipped.
                TextView badgeText = badge instanceof TextView ? (TextView) badge : null;
                if (badgeText != null) {
                    badgeText.setText(String.valueOf(level));
                    // Only taken levels get the active background; badges of untaken levels are
                    // not changed here.
                    badgeText.setBackgroundResource(R.drawable.skills_background_box_active);
                }
            }
        }

        // The visibility of skillsExpanded decides the direction, as with the items toggle, and
        // the arrow uses the same absolute 0 and -180 angles.
        this.findCachedView(R.id.skillsToggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                View view = ChampionRoleFragment.this.findCachedView(R.id.skillsExpanded);
                if (view.getVisibility() == View.VISIBLE) {
                    view = ChampionRoleFragment.this.findCachedView(R.id.skillsExpanded);
                    view.setVisibility(View.GONE);
                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.skillsArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            animator = animator.rotation(0.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                } else {
                    view = ChampionRoleFragment.this.findCachedView(R.id.skillsExpanded);
                    view.setVisibility(View.VISIBLE);
                    ImageView arrow = (AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.skillsArrow);
                    if (arrow != null) {
                        ViewPropertyAnimator animator = arrow.animate();
                        if (animator != null) {
                            animator = animator.rotation(-180.0F);
                            if (animator != null) {
                                animator = animator.setDuration(300L);
                                if (animator != null) {
                                    animator.start();
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Binds the two summoner spell icons from list positions 0 and 1. A list of one loads a null
     * URL into the second slot, and entries after the second are not shown.
     */
    public final void bindSummonerSpells() {
        this.getViewModel().getSpells().observe(this.getViewLifecycleOwner(), new Observer<List<? extends Spell>>() {
            @Override
            public final void onChanged(List<? extends Spell> spells) {
                Spell spell = CollectionsKt.getOrNull(spells, 0);
                Image image;
                String full = spell != null && (image = spell.getImage()) != null ? image.getFull() : null;
                Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.spell1Image)).load(full).into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.spell1Image));
                spell = CollectionsKt.getOrNull(spells, 1);
                full = spell != null && (image = spell.getImage()) != null ? image.getFull() : null;
                Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.spell2Image)).load(full).into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.spell2Image));
            }
        });
    }

    /**
     * Starter items fill two slots by position in the same way, so entries after the second are
     * not shown.
     */
    public final void bindStarterItems() {
        this.getViewModel().getStarterItems().observe(this.getViewLifecycleOwner(), new Observer<List<? extends Item>>() {
            @Override
            public final void onChanged(List<? extends Item> starterItems) {
                Item item = CollectionsKt.getOrNull(starterItems, 0);
                Image image;
                String full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.starterItem1)).load(full).into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.starterItem1));
                item = CollectionsKt.getOrNull(starterItems, 1);
                full = item != null && (image = item.getImage()) != null ? image.getFull() : null;
                Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.starterItem2)).load(full).into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.starterItem2));
            }
        });
    }

    /**
     * The trinket icon reloads from the single item's image URL each time the LiveData emits.
     */
    public final void bindTrinketView() {
        this.getViewModel().getTrinket().observe(this.getViewLifecycleOwner(), new Observer<Item>() {
            @Override
            public final void onChanged(Item trinket) {
                Glide.with((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.trinketImage)).load(trinket.getImage().getFull()).into((AppCompatImageView) ChampionRoleFragment.this.findCachedView(R.id.trinketImage));
            }
        });
    }

    /**
     * Loops a pulse on the view. After a 750 ms delay it fades to alpha 0 while growing to 1.15×
     * over 1750 ms. The end action then resets scale to 0 and alpha to 0.85 and starts over, so
     * each cycle takes 750 + 1750 = 2500 ms and the loop runs until onDestroyView cancels it. A
     * null view does nothing.
     */
    public final void pulse(View target) {
        if (target != null) {
            ViewPropertyAnimator animator = target.animate();
            if (animator != null) {
                animator = animator.alpha(0.0F);
                if (animator != null) {
                    animator = animator.scaleX(1.15F);
                    if (animator != null) {
                        animator = animator.scaleY(1.15F);
                        if (animator != null) {
                            animator = animator.setDuration(1750L);
                            if (animator != null) {
                                // ViewPropertyAnimator runs an end action only when the animation
                                // finishes normally, so the cancel in onDestroyView also stops the
                                // chain of restarts.
                                animator = animator.withEndAction(new Runnable() {
                                    @Override
                                    public final void run() {
                                        View view = target;
                                        if (view != null) {
                                            // Resetting to scale 0 makes each new cycle grow from
                                            // nothing up to 1.15×.
                                            view.setScaleX(0.0F);
                                            view.setScaleY(0.0F);
                                            view.setAlpha(0.85F);
                                            ChampionRoleFragment.this.pulse(target);
                                        }

                                    }
                                });
                                if (animator != null) {
                                    animator = animator.setStartDelay(750L);
                                    if (animator != null) {
                                        animator.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the badge for a 0-based level index inside one skill row. Indexes 0–17 map to
     * skillBadge0–17, e.g. index 17 gives skillBadge17 for level 18. Any other index returns null,
     * which bindSkillViews treats as nothing to mark.
     */
    public final View findSkillBadge(View baseView, int index) {
        SquareTextView badge;
        switch (index) {
            case 0:
                badge = baseView.findViewById(R.id.skillBadge0);
                break;
            case 1:
                badge = baseView.findViewById(R.id.skillBadge1);
                break;
            case 2:
                badge = baseView.findViewById(R.id.skillBadge2);
                break;
            case 3:
                badge = baseView.findViewById(R.id.skillBadge3);
                break;
            case 4:
                badge = baseView.findViewById(R.id.skillBadge4);
                break;
            case 5:
                badge = baseView.findViewById(R.id.skillBadge5);
                break;
            case 6:
                badge = baseView.findViewById(R.id.skillBadge6);
                break;
            case 7:
                badge = baseView.findViewById(R.id.skillBadge7);
                break;
            case 8:
                badge = baseView.findViewById(R.id.skillBadge8);
                break;
            case 9:
                badge = baseView.findViewById(R.id.skillBadge9);
                break;
            case 10:
                badge = baseView.findViewById(R.id.skillBadge10);
                break;
            case 11:
                badge = baseView.findViewById(R.id.skillBadge11);
                break;
            case 12:
                badge = baseView.findViewById(R.id.skillBadge12);
                break;
            case 13:
                badge = baseView.findViewById(R.id.skillBadge13);
                break;
            case 14:
                badge = baseView.findViewById(R.id.skillBadge14);
                break;
            case 15:
                badge = baseView.findViewById(R.id.skillBadge15);
                break;
            case 16:
                badge = baseView.findViewById(R.id.skillBadge16);
                break;
            case 17:
                badge = baseView.findViewById(R.id.skillBadge17);
                break;
            default:
                badge = null;
        }

        return badge;
    }

    /**
     * Takes effect on the display only if called before onViewCreated, which then skips reading
     * the champion from arguments. A later call does not refresh views already bound.
     */
    public final void setChampion(Champion champion) {
        this.champion = champion;
    }

    public final ChampionRole getChampionRole() {
        return this.championRole;
    }

    /**
     * Same rule for the role: set before onViewCreated, it replaces the argument value and becomes
     * the role passed to the view model.
     */
    public final void setChampionRole(ChampionRole championRole) {
        this.championRole = championRole;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The pulses restart themselves: they stop with this view, and onViewCreated starts them again.
        findCachedView(R.id.pulseIconTop).animate().cancel();
        findCachedView(R.id.pulseIconMiddle).animate().cancel();
        findCachedView(R.id.pulseIconBottom).animate().cancel();
        // Drops the cached views after super.onDestroyView(), so later lookups search the current root again.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Empties the map but keeps the instance, so the next findCachedView reuses it.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the view for an id, searching the current root only on a cache miss. With no root,
     * e.g. before onCreateView returns or after the view is destroyed, it returns null without
     * caching anything. A lookup that finds nothing stores null, and since a null entry counts as
     * a miss, that id is searched again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Fills the two tag slots of an expanded item row. With no tags, both are set INVISIBLE,
     * which keeps their space. With one tag, only the first is shown. With two or more, the first
     * two are shown and the rest are ignored. Null tags change nothing.
     */
    public final void bindTags(View baseView, List<String> tags) {
        if (tags != null) {
            TextView tagView;
            switch (tags.size()) {
                case 0:
                    tagView = baseView.findViewById(R.id.expandedTag1);
                    tagView.setVisibility(View.INVISIBLE);
                    tagView = baseView.findViewById(R.id.expandedTag2);
                    tagView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tagView = baseView.findViewById(R.id.expandedTag1);
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(tags.get(0));
                    tagView = baseView.findViewById(R.id.expandedTag2);
                    tagView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    if (tags.size() < 2) {
                        tags = null;
                    }

                    if (tags != null) {
                        int tagIndex = 0;
                        tagView = baseView.findViewById(R.id.expandedTag1);
                        tagView.setVisibility(View.VISIBLE);
                        // tagIndex reads position 0 for the first slot and then 1 for the second.
                        tagView.setText(tags.get(tagIndex++));
                        tagView = baseView.findViewById(R.id.expandedTag2);
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(tags.get(tagIndex));
                    }
            }
        }

    }
}
