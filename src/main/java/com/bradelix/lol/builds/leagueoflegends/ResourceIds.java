package com.bradelix.lol.builds.leagueoflegends;

/**
 * View ids looked up in code, each equal to the R.id of the same name.
 */
public final class ResourceIds {

    // lane_counter_data
    public static final int champion_name = R.id.champion_name;
    public static final int champion_image = R.id.champion_image;
    public static final int games = R.id.games;
    public static final int gold = R.id.gold;
    public static final int gold_progress = R.id.gold_progress;
    public static final int cs = R.id.cs;
    public static final int cs_progress = R.id.cs_progress;
    public static final int xp = R.id.xp;
    public static final int xp_progress = R.id.xp_progress;
    public static final int motionLayout = R.id.motionLayout;

    // fragment_champion_role_v2 and its child blocks
    public static final int pulseIconTop = R.id.pulseIconTop;
    public static final int pulseIconMiddle = R.id.pulseIconMiddle;
    public static final int pulseIconBottom = R.id.pulseIconBottom;
    public static final int textViewTop = R.id.textViewTop;
    public static final int textViewMiddle = R.id.textViewMiddle;
    public static final int textViewBottom = R.id.textViewBottom;
    public static final int itemsToggle = R.id.itemsToggle;
    public static final int itemsExpanded = R.id.itemsExpanded;
    public static final int itemsCollapsed = R.id.itemsCollapsed;
    public static final int itemsArrow = R.id.itemsArrow;
    public static final int itemImage1 = R.id.itemImage1;
    public static final int itemImage2 = R.id.itemImage2;
    public static final int itemImage3 = R.id.itemImage3;
    public static final int itemImage4 = R.id.itemImage4;
    public static final int itemImage5 = R.id.itemImage5;
    public static final int itemImage6 = R.id.itemImage6;
    public static final int item1Expanded = R.id.item1Expanded;
    public static final int item2Expanded = R.id.item2Expanded;
    public static final int item3Expanded = R.id.item3Expanded;
    public static final int item4Expanded = R.id.item4Expanded;
    public static final int item5Expanded = R.id.item5Expanded;
    public static final int item6Expanded = R.id.item6Expanded;
    public static final int expandedItemImage = R.id.expandedItemImage;
    public static final int expandedItemName = R.id.expandedItemName;
    public static final int expandedItemDesc = R.id.expandedItemDesc;
    public static final int expandedItemCost = R.id.expandedItemCost;
    public static final int expandedTag1 = R.id.expandedTag1;
    public static final int expandedTag2 = R.id.expandedTag2;
    public static final int primaryTree = R.id.primaryTree;
    public static final int secondaryTree = R.id.secondaryTree;
    public static final int primaryRune1 = R.id.primaryRune1;
    public static final int primaryRune2 = R.id.primaryRune2;
    public static final int primaryRune3 = R.id.primaryRune3;
    public static final int primaryRune4 = R.id.primaryRune4;
    public static final int secondaryRune1 = R.id.secondaryRune1;
    public static final int secondaryRune2 = R.id.secondaryRune2;
    public static final int shard1 = R.id.shard1;
    public static final int shard2 = R.id.shard2;
    public static final int shard3 = R.id.shard3;
    public static final int runesBackground = R.id.runesBackground;
    public static final int runesArrow = R.id.runesArrow;
    public static final int skillsText = R.id.skillsText;
    public static final int skillsToggle = R.id.skillsToggle;
    public static final int skillsExpanded = R.id.skillsExpanded;
    public static final int skillsArrow = R.id.skillsArrow;
    public static final int skillQ = R.id.skillQ;
    public static final int skillW = R.id.skillW;
    public static final int skillE = R.id.skillE;
    public static final int skillR = R.id.skillR;
    public static final int skillIcon = R.id.skillIcon;
    public static final int passiveFull = R.id.passiveFull;
    public static final int qFull = R.id.qFull;
    public static final int wFull = R.id.wFull;
    public static final int eFull = R.id.eFull;
    public static final int rFull = R.id.rFull;
    public static final int fullImage = R.id.fullImage;
    public static final int fullName = R.id.fullName;
    public static final int fullDescription = R.id.fullDescription;
    public static final int fullCooldown = R.id.fullCooldown;
    public static final int spell1Image = R.id.spell1Image;
    public static final int spell2Image = R.id.spell2Image;
    public static final int starterItem1 = R.id.starterItem1;
    public static final int starterItem2 = R.id.starterItem2;
    public static final int trinketImage = R.id.trinketImage;
    public static final int skillBadge0 = R.id.skillBadge0;
    public static final int skillBadge1 = R.id.skillBadge1;
    public static final int skillBadge2 = R.id.skillBadge2;
    public static final int skillBadge3 = R.id.skillBadge3;
    public static final int skillBadge4 = R.id.skillBadge4;
    public static final int skillBadge5 = R.id.skillBadge5;
    public static final int skillBadge6 = R.id.skillBadge6;
    public static final int skillBadge7 = R.id.skillBadge7;
    public static final int skillBadge8 = R.id.skillBadge8;
    public static final int skillBadge9 = R.id.skillBadge9;
    public static final int skillBadge10 = R.id.skillBadge10;
    public static final int skillBadge11 = R.id.skillBadge11;
    public static final int skillBadge12 = R.id.skillBadge12;
    public static final int skillBadge13 = R.id.skillBadge13;
    public static final int skillBadge14 = R.id.skillBadge14;
    public static final int skillBadge15 = R.id.skillBadge15;
    public static final int skillBadge16 = R.id.skillBadge16;
    public static final int skillBadge17 = R.id.skillBadge17;

    // fragment_champion_details_v2 and toolbar_content_details (ChampionDetailsFragment.kt)
    public static final int fab = R.id.fab;
    public static final int viewPager = R.id.viewPager;
    public static final int adContainer = R.id.adContainer;
    public static final int adLayout = R.id.adLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int navigationTabStrip = R.id.navigationTabStrip;

    private ResourceIds() {
    }
}
