/*
 * Holds one champion spell as a Realm object: its id, name, description, cooldown text and an
 * Image. Public getters read through realmGet$ accessors so that a RealmObjectProxy subclass can
 * supply stored values. Only the description has a public setter; the other fields are written
 * through the realmSet$ methods of the Realm proxy interface.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionSpellRealmProxyInterface;

public class ChampionSpell extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionSpellRealmProxyInterface {

    private String id;
    private String name;
    private String description;
    private Image image;
    /**
     * Kept as a String rather than a number and exposed through getCooldownburn.
     */
    private String cooldownBurn;

    /**
     * The RealmObjectProxy call runs only when the runtime class implements it, before any subclass constructor
     * body.
     */
    public ChampionSpell() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getter name has a lowercase b, but it returns the cooldownBurn accessor's value.
     */
    public String getCooldownburn() {
        return realmGet$cooldownBurn();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public Image getImage() {
        return realmGet$image();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Writes through realmSet$, so on a managed proxy the change goes to the stored object, which
     * Realm permits only inside a write transaction.
     */
    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public String realmGet$cooldownBurn() {
        return cooldownBurn;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$cooldownBurn(String value) {
        this.cooldownBurn = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    /**
     * Stores the reference as given, without copying the Image.
     */
    @Override
    public void realmSet$image(Image value) {
        this.image = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
