/*
 * Runs on Realm's background thread, started by executeTransactionAsync in ChampionFetchCallback.
 * Every champion object in the list is edited in place and the list is then written, so the stored
 * rows already carry the cleaned text and rewritten image names. A Glide preload is started for
 * each champion with the callback's context.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionPassive;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionSpell;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;

import io.realm.Realm;

import java.util.ArrayList;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Cleans champion descriptions and image names, points the champion, passive and spell pictures
 * at the server setting, then writes all champions, all inside one Realm transaction.
 */
final class ChampionSaveTransaction implements Realm.Transaction {

    final ArrayList champions;

    final ChampionFetchCallback callback;

    ChampionSaveTransaction(ArrayList champions, ChampionFetchCallback callback) {
        this.champions = champions;
        this.callback = callback;
    }

    @Override
    public final void execute(Realm realm) {
        for (Champion champion : (Iterable<Champion>) champions) {

            // Turn line breaks into spaces and strip the remaining HTML tags
            for (ChampionSpell spell: champion.getSpells()) {
                String description = spell.getDescription();
                // The double break is replaced first so it becomes one space: "A.<br><br>B.<br>C"
                // gives "A. B. C", while replacing "<br>" first would leave two spaces between A.
                // and B.
                description = StringsKt.replace(StringsKt.replace(description, "<br><br>", " ", false), "<br>", " ", false);
                // Drops any other tag, so "<b>Slow</b>" becomes "Slow"; any text between angle
                // brackets is removed.
                description = new Regex("<[^>]*>").replace(description, "");
                spell.setDescription(description);
                spell.getImage().setFull(ServerSetting.rewrite(spell.getImage().getFull()));
            }

            ChampionPassive passive = champion.getPassive();
            ChampionPassive passiveRef = champion.getPassive();
            String passiveDescription = passiveRef.getDescription();
            passiveDescription = StringsKt.replace(StringsKt.replace(passiveDescription, "<br><br>", " ", false), "<br>", " ", false);
            passiveDescription = new Regex("<[^>]*>").replace(passiveDescription, "");
            passive.setDescription(passiveDescription);
            passive.getImage().setFull(ServerSetting.rewrite(passive.getImage().getFull()));
            Image image = champion.getImage();
            Image imageRef = champion.getImage();
            String full = imageRef.getFull();
            // "FiddleSticks.png" is changed to "Fiddlesticks.png" before ServerSetting.rewrite, so
            // the rewrite sees the lowercase form.
            image.setFull(ServerSetting.rewrite(StringsKt.replace(full, "FiddleSticks.png", "Fiddlesticks.png", false)));
            RequestManager requestManager = Glide.with(callback.context);
            Image imageRef2 = champion.getImage();
            // Starts a Glide download of the rewritten champion image into its cache; the loop
            // does not wait for it.
            requestManager.load(imageRef2.getFull()).preload();
        }

        // Runs after the loop so the written champions already hold every edit made above.
        realm.insertOrUpdate(champions);
    }
}
