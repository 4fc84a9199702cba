/*
 * A mutable row whose nullable values use boxed types. The constructor takes no id, so a new
 * Recipe has id 0 until it is stored, and an insert treats id 0 as a new row.
 */
package eu.zimbelstern.tournant.data;

import java.util.Date;

/**
 * One row of the Recipe table. Times are in minutes; preparationTime and cookingTime are stored
 * in the preptime and cooktime columns.
 */
public final class Recipe {
    /**
     * Not set by the constructor. DeleteUpdateAdapter matches rows by this field, so it must hold
     * the stored id before a delete or update.
     */
    public long id;
    public Integer gourmandId;
    public String title;
    public String description;
    public String category;
    public String cuisine;
    public String source;
    public String link;
    public Float rating;
    /**
     * In minutes, and null when unset. Durations splits this value into hour and minute texts and
     * turns an edit that totals zero back into null.
     */
    public Integer preparationTime;
    public Integer cookingTime;
    public Float yieldValue;
    public String yieldUnit;
    public String instructions;
    public String notes;
    /**
     * Raw bytes, stored as they are.
     */
    public byte[] image;
    public byte[] thumbnail;
    /**
     * RecipeSummary carries created and modified as Long epoch milliseconds instead of Date
     * objects.
     */
    public Date created;
    public Date modified;

    public Recipe(Integer gourmandId, String title, String description, String category, String cuisine, String source, String link, Float rating, Integer preparationTime, Integer cookingTime, Float yieldValue, String yieldUnit, String instructions, String notes, byte[] image, byte[] thumbnail, Date created, Date modified) {
        this.gourmandId = gourmandId;
        this.title = title;
        this.description = description;
        this.category = category;
        this.cuisine = cuisine;
        this.source = source;
        this.link = link;
        this.rating = rating;
        this.preparationTime = preparationTime;
        this.cookingTime = cookingTime;
        this.yieldValue = yieldValue;
        this.yieldUnit = yieldUnit;
        this.instructions = instructions;
        this.notes = notes;
        this.image = image;
        this.thumbnail = thumbnail;
        this.created = created;
        this.modified = modified;
    }
}
