/*
 * Describes one media file on top of BaseFile's id, name and path, adding size, type code,
 * duration, timestamps, string dimensions, folder path and name, and a checked flag. equals and
 * hashCode both rest on id alone, so sets, maps and list lookups treat two Media with the same id
 * as one item. Constructors fill subsets of fields and leave the rest at zero, null or false.
 */
package com.sollaro.insdownloader.model;

public class Media extends BaseFile {

    private long size;
    private int mediaType;
    private long duration;
    private long addTime;
    private long modifyTime;
    private String height;
    private String width;
    private String dirPath;
    private String dirName;
    private boolean isChecked;

    /**
     * Compares only id, so Media(5, "a", "/x", 1) equals Media(5, "b", "/y", 2), and every Media
     * from the no-argument constructor equals every other, since all have id 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Media)) {
            return false;
        }
        Media other = (Media) o;
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    public long getAddTime() {
        return this.addTime;
    }

    public String getDirName() {
        return this.dirName;
    }

    public String getDirPath() {
        return this.dirPath;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getHeight() {
        return this.height;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns "" rather than null for an unset path, so callers can use string methods without a
     * null check; the stored field itself stays null.
     */
    @Override
    public String getPath() {
        if (this.path == null) {
            return "";
        }
        return this.path;
    }

    public long getSize() {
        return this.size;
    }

    public String getWidth() {
        return this.width;
    }

    /**
     * Returns id to match equals; id must not change while the object sits in a HashSet or serves
     * as a HashMap key, or later lookups go to the old bucket and miss it.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public Media(int id, String name, String path, int mediaType, long size, long duration) {
        super(id, name, path);
        this.mediaType = mediaType;
        this.size = size;
        this.duration = duration;
    }

    public Media(int id, String name, String path, int mediaType, long size) {
        super(id, name, path);
        this.mediaType = mediaType;
        this.size = size;
    }

    public Media(int id, String name, String path, int mediaType) {
        super(id, name, path);
        this.mediaType = mediaType;
    }

    public Media(int id, String name, String path, long size) {
        super(id, name, path);
        this.size = size;
    }

    /**
     * Gives id 0 and a null name and path; getPath still returns "" for such an object.
     */
    public Media() {
        super(0, null, null);
    }
}
