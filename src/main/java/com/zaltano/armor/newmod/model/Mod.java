/*
 * Holds one catalogue entry as Gson reads it from the server's JSON, each field under the key in
 * its annotation, exposed through getters only.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped catalogue item: a mod with its preview image and downloadable file.
 */
public class Mod {

    /**
     * Integer rather than int, so an absent id stays null; AppHost.loadTitle compares it with an
     * int, which unboxes it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;

    /**
     * File is the type of this package, not java.io.File, since nothing imports the latter.
     */
    @SerializedName("file")
    @Expose
    private File file;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public File getFile() {
        return file;
    }
}
