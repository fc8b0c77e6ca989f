/*
 * Holds one result: two Object fields named image and video, the paging fields has_next and
 * cursor, user and query strings, three has_ flags, and a list of ResourceBean entries that each
 * carry a URL, preview URL, encoded URL and video flag. All state lives in plain fields that are
 * set and read through accessors with no checks, so unset references stay null and unset flags
 * stay false. toString prints every field and, through the list's own toString, each ResourceBean
 * in turn.
 */
package com.sollaro.insdownloader.model;

import java.util.List;

public class InsPorterModel {

    /**
     * Typed Object, so the field keeps whatever runtime type is assigned and callers must check it
     * before casting; toString prints it through its own toString, or as null.
     */
    private Object image;
    private Object video;
    private boolean has_next;
    private String cursor;
    private String user_id;
    private String user_name;
    private String rhx_gis;
    private String query_id;
    private String source_type;
    private boolean has_posts;
    private boolean has_igtv;
    private boolean has_story;
    /**
     * setResource stores the list reference itself, so later changes to that list, or to the one
     * getResource returns, show up in this model and in toString.
     */
    private List<ResourceBean> resource;

    public Object getImage() {
        return image;
    }

    public Object getVideo() {
        return video;
    }

    /**
     * Boolean getters put an "is" prefix in front of the field name, which gives doubled forms
     * such as isHas_next and isIs_video.
     */
    public boolean isHas_next() {
        return has_next;
    }

    public String getCursor() {
        return cursor;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getRhx_gis() {
        return rhx_gis;
    }

    public String getQuery_id() {
        return query_id;
    }

    public String getSource_type() {
        return source_type;
    }

    public boolean isHas_posts() {
        return has_posts;
    }

    public boolean isHas_igtv() {
        return has_igtv;
    }

    public boolean isHas_story() {
        return has_story;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setRhx_gis(String rhx_gis) {
        this.rhx_gis = rhx_gis;
    }

    public void setQuery_id(String query_id) {
        this.query_id = query_id;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setHas_posts(boolean has_posts) {
        this.has_posts = has_posts;
    }

    public void setHas_igtv(boolean has_igtv) {
        this.has_igtv = has_igtv;
    }

    public void setHas_story(boolean has_story) {
        this.has_story = has_story;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }

    /**
     * Static nested class, so entries can be built and held without an outer InsPorterModel;
     * is_video defaults to false when never set.
     */
    public static class ResourceBean {

        private String url;
        private String preview_url;
        private String encode_url;
        private boolean is_video;

        public String getUrl() {
            return url;
        }

        public String getPreview_url() {
            return preview_url;
        }

        public String getEncode_url() {
            return encode_url;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPreview_url(String preview_url) {
            this.preview_url = preview_url;
        }

        public void setEncode_url(String encode_url) {
            this.encode_url = encode_url;
        }

        public void setIs_video(boolean is_video) {
            this.is_video = is_video;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and is_video is not; a null URL prints as
            // 'null' inside the quotes.
            return "ResourceBean{" +
                    "url='" + url + '\'' +
                    ", preview_url='" + preview_url + '\'' +
                    ", encode_url='" + encode_url + '\'' +
                    ", is_video=" + is_video +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "InsPorterModel{" +
                "image=" + image +
                ", video=" + video +
                ", has_next=" + has_next +
                ", cursor='" + cursor + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", rhx_gis='" + rhx_gis + '\'' +
                ", query_id='" + query_id + '\'' +
                ", source_type='" + source_type + '\'' +
                ", has_posts=" + has_posts +
                ", has_igtv=" + has_igtv +
                ", has_story=" + has_story +
                ", resource=" + resource +
                '}';
    }
}
