/*
 * Holds one parsed JSON page-data document as plain nested objects that Gson fills, with no logic
 * beyond getters and setters. The root keeps page-level settings and locale strings. The post's
 * media sits several levels down: entry_data, then each PostPage entry, then graphql, then
 * shortcode_media, whose edge_sidecar_to_children lists child nodes with their own display_url,
 * video_url and display_resources. Field names are spelled exactly as the JSON keys, so Gson's
 * reflective binding depends on them, and renaming a field without adding @SerializedName leaves
 * it at its default. Nothing validates the data, so any level can be null and readers must check
 * each one in turn.
 */
package com.sollaro.insdownloader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 多张图的解析model
 */

public class InstaMultiModel {

    /**
     * Gson writes this field directly by reflection, not through setConfig. A page without a
     * config key leaves it null, so getConfig() must be null-checked before reading csrf_token or
     * the viewer fields.
     */
    private ConfigBean config;
    /**
     * Locale-related strings are stored as the JSON gives them and their format is never checked.
     * Gson's string adapter also accepts a bare JSON number or boolean for a String field and
     * stores its text, so a value such as 1 arrives as "1".
     */
    private String country_code;
    private String language_code;
    private String locale;
    /**
     * The only path from the root to shortcode_media runs through this object's PostPage list. If
     * the key is missing, getEntry_data() returns null and none of the media below can be reached.
     */
    private EntryDataBean entry_data;
    /**
     * Plain strings like this one are copied verbatim. An absent key leaves null, not an empty
     * string, so a comparison should be written as "value".equals(field) to avoid a
     * NullPointerException.
     */
    private String deployment_stage;
    private String platform;
    /**
     * Declared int, so Gson accepts an integral JSON number or a quoted integer string. It throws
     * JsonSyntaxException on a fractional value such as 1.5, and leaves 0 when the key is absent
     * or null.
     */
    private int cache_schema_version;
    private String bundle_variant;
    private String hostname;
    /**
     * Kept only as an opaque string. Nothing in this model parses or compares it.
     */
    private String rollout_hash;
    private String device_id;
    private String nonce;
    /**
     * A primitive boolean cannot hold null, so an absent key and a JSON null both leave false. A
     * false value therefore does not show whether the page sent the key at all.
     */
    private boolean is_whitelisted_crawl_bot;
    private boolean is_canary;
    /**
     * A double takes any JSON number: an integer such as 3 is stored as 3.0, and a missing key
     * leaves 0.0.
     */
    private double mid_pct;
    /**
     * Bound to the numeric-keyed object described on KnobxBean. It is null when the key is missing
     * or null in the JSON.
     */
    private KnobxBean knobx;
    /**
     * ServerChecksBean declares no fields, so every key inside this object is dropped. Only one
     * thing survives: whether the JSON held an object (non-null reference) or was absent or null
     * (null reference).
     */
    private ServerChecksBean server_checks;
    /**
     * Like server_checks, this keeps only the presence of an object and none of its contents,
     * because ZeroDataBean has no fields.
     */
    private ZeroDataBean zero_data;

    public String getBundle_variant() {
        return bundle_variant;
    }

    public int getCache_schema_version() {
        return cache_schema_version;
    }

    /**
     * Returns the stored reference with no lazy creation, so the result is null whenever the JSON
     * lacked the key. Nothing here substitutes an empty ConfigBean.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDeployment_stage() {
        return deployment_stage;
    }

    public String getDevice_id() {
        return device_id;
    }

    /**
     * A read of the first post goes
     * getEntry_data().getPostPage().get(0).getGraphql().getShortcode_media(). Any of these calls
     * can return null, and get(0) throws IndexOutOfBoundsException on an empty list, so each step
     * needs its own check.
     */
    public EntryDataBean getEntry_data() {
        return entry_data;
    }

    public String getHostname() {
        return hostname;
    }

    public KnobxBean getKnobx() {
        return knobx;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLocale() {
        return locale;
    }

    public double getMid_pct() {
        return mid_pct;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRollout_hash() {
        return rollout_hash;
    }

    public ServerChecksBean getServer_checks() {
        return server_checks;
    }

    public ZeroDataBean getZero_data() {
        return zero_data;
    }

    public boolean isIs_canary() {
        return is_canary;
    }

    public boolean isIs_whitelisted_crawl_bot() {
        return is_whitelisted_crawl_bot;
    }

    /**
     * Setters only assign the field. Gson does not call them while parsing, so any check or
     * conversion added to a setter would not run for parsed data, only for code that builds the
     * model by hand.
     */
    public void setBundle_variant(String bundle_variant) {
        this.bundle_variant = bundle_variant;
    }

    public void setCache_schema_version(int cache_schema_version) {
        this.cache_schema_version = cache_schema_version;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDeployment_stage(String deployment_stage) {
        this.deployment_stage = deployment_stage;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEntry_data(EntryDataBean entry_data) {
        this.entry_data = entry_data;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIs_canary(boolean is_canary) {
        this.is_canary = is_canary;
    }

    public void setIs_whitelisted_crawl_bot(boolean is_whitelisted_crawl_bot) {
        this.is_whitelisted_crawl_bot = is_whitelisted_crawl_bot;
    }

    public void setKnobx(KnobxBean knobx) {
        this.knobx = knobx;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMid_pct(double mid_pct) {
        this.mid_pct = mid_pct;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRollout_hash(String rollout_hash) {
        this.rollout_hash = rollout_hash;
    }

    public void setServer_checks(ServerChecksBean server_checks) {
        this.server_checks = server_checks;
    }

    public void setZero_data(ZeroDataBean zero_data) {
        this.zero_data = zero_data;
    }

    /**
     * Keeps three keys of the config object and skips the rest. viewer and viewerId are typed
     * Object, so Gson stores whatever shape arrives: null, a String, a Double for any number, a
     * Boolean, an ArrayList for an array or a LinkedTreeMap for a nested object. Readers must test
     * the runtime type before casting.
     */
    public static class ConfigBean {
        private String csrf_token;
        private Object viewer;
        /**
         * Spelled in camel case, unlike its snake_case neighbours. Gson matches the key exactly as
         * written, so only a JSON key spelled viewerId fills this field.
         */
        private Object viewerId;

        /**
         * Returns null when the config object lacked the key. The string is kept exactly as sent,
         * with no trimming.
         */
        public String getCsrf_token() {
            return csrf_token;
        }

        public Object getViewer() {
            return viewer;
        }

        public Object getViewerId() {
            return viewerId;
        }

        public void setCsrf_token(String csrf_token) {
            this.csrf_token = csrf_token;
        }

        public void setViewer(Object viewer) {
            this.viewer = viewer;
        }

        public void setViewerId(Object viewerId) {
            this.viewerId = viewerId;
        }
    }

    /**
     * Wraps the list that leads to the post data and adds no logic of its own. A missing PostPage
     * key leaves the list null rather than empty.
     */
    public static class EntryDataBean {
        /**
         * The capital P matches the JSON key verbatim under Gson's default identity naming.
         * Lower-casing this field, or a FieldNamingPolicy that changes case, would leave it null.
         * The list keeps JSON order, and an empty JSON array gives an empty list rather than null.
         */
        private List<PostPageBean> PostPage;

        public List<PostPageBean> getPostPage() {
            return PostPage;
        }

        /**
         * The setter stores the list as given and the getter hands back that same instance.
         * Changes made through either one therefore reach the stored list, since no copy is taken.
         */
        public void setPostPage(List<PostPageBean> PostPage) {
            this.PostPage = PostPage;
        }

        /**
         * One page entry whose only modelled content is the graphql object. Any other keys in the
         * entry are ignored during parsing.
         */
        public static class PostPageBean {
            private GraphqlBean graphql;

            public GraphqlBean getGraphql() {
                return graphql;
            }

            public void setGraphql(GraphqlBean graphql) {
                this.graphql = graphql;
            }

            /**
             * Holds the object under the shortcode_media key, which is the last wrapper before the
             * post's own fields.
             */
            public static class GraphqlBean {
                private ShortcodeMediaBean shortcode_media;

                public ShortcodeMediaBean getShortcode_media() {
                    return shortcode_media;
                }

                public void setShortcode_media(ShortcodeMediaBean shortcode_media) {
                    this.shortcode_media = shortcode_media;
                }

                /**
                 * Main post node. It has its own display_url, display_resources and dimensions,
                 * and separately edge_sidecar_to_children, whose nodes repeat those fields per
                 * child. A reader can take media from either level, testing is_video and
                 * __typename to tell kinds apart. Every reference field here may be null
                 * independently.
                 */
                public static class ShortcodeMediaBean {
                    //短代码
                    private String shortcode;
                    //发布时间
                    private int taken_at_timestamp;
                    //跟踪token
                    private String tracking_token;
                    //主页信息
                    private OwnerBeanXX owner;
                    //评论数量
                    private EdgeMediaPreviewCommentBean edge_media_preview_comment;

                    /**
                     * Width and height come straight from the JSON and are not checked against
                     * display_resources. For example, height 1350 and width 1080 give a
                     * height-to-width ratio of 1.25.
                     */
                    private DimensionsBean dimensions;
                    /**
                     * A single URL string stored as text and never parsed or validated. An absent
                     * key leaves null rather than an empty string.
                     */
                    private String display_url;
                    private EdgeMediaToTaggedUserBean edge_media_to_tagged_user;
                    /**
                     * These six fields are typed Object because their shape is not modelled. Gson
                     * stores a LinkedTreeMap, an ArrayList, a String, a Double, a Boolean or null,
                     * and any cast must match that runtime type. On the sidecar child node,
                     * media_preview is typed String instead.
                     */
                    private Object fact_check_overall_rating;
                    private Object fact_check_information;
                    private Object gating_info;
                    private Object sensitivity_friction_info;
                    private Object media_overlay_info;
                    private Object media_preview;
                    /**
                     * Primitive, so a missing key also produces false. This node has no video_url
                     * field, so a true value here cannot be followed to a URL at this level.
                     */
                    private boolean is_video;
                    private EdgeMediaToCaptionBean edge_media_to_caption;
                    private boolean caption_is_edited;
                    private boolean has_ranked_comments;
                    /**
                     * Holds a count, paging info and typed edges for the comment list. The count
                     * is stored separately from the list and is not tied to edges.size().
                     */
                    private EdgeMediaToParentCommentBean edge_media_to_parent_comment;
                    private EdgeMediaToHoistedCommentBean edge_media_to_hoisted_comment;
                    private boolean comments_disabled;
                    private boolean commenting_disabled_for_viewer;
                    private EdgeMediaPreviewLikeBean edge_media_preview_like;
                    private boolean is_ad;
                    private EdgeWebMediaToRelatedMediaBean edge_web_media_to_related_media;
                    /**
                     * Null when the JSON has no edge_sidecar_to_children key. When present, its
                     * edges list has one entry per child node, in JSON order.
                     */
                    private EdgeSidecarToChildrenBean edge_sidecar_to_children;
                    /**
                     * The leading double underscore matches the JSON key, which is why the
                     * accessors are get__typename and set__typename. Renaming the field would stop
                     * Gson binding it.
                     */
                    private String __typename;
                    /**
                     * Kept as a String. Gson's string adapter also accepts a bare JSON number here
                     * and stores its digits as text, so long ids keep every digit instead of being
                     * rounded.
                     */
                    private String id;
                    private Object location;
                    private boolean viewer_has_liked;
                    private boolean viewer_has_saved;
                    private boolean viewer_has_saved_to_collection;
                    private boolean viewer_in_photo_of_you;
                    private boolean viewer_can_reshare;
                    /**
                     * Declared last but bound by name, so field order has no effect on parsing.
                     */
                    private List<DisplayResourcesBeanX> display_resources;

                    public String getShortcode() {
                        return shortcode;
                    }

                    /**
                     * Returns 0 if the key was missing. Gson accepts only whole numbers within int
                     * range for this field: it throws on a value such as 1.5 or on anything above
                     * 2147483647.
                     */
                    public int getTaken_at_timestamp() {
                        return taken_at_timestamp;
                    }

                    public String getTracking_token() {
                        return tracking_token;
                    }

                    public OwnerBeanXX getOwner() {
                        return owner;
                    }

                    /**
                     * Comment preview data, or null when absent. Its count and edges list are
                     * separate JSON values, so count may exceed the number of edges returned.
                     */
                    public EdgeMediaPreviewCommentBean getEdge_media_preview_comment() {
                        return edge_media_preview_comment;
                    }

                    public Object getLocation() {
                        return location;
                    }

                    /**
                     * The returned list is the stored instance. Sorting or trimming it changes
                     * what later callers see.
                     */
                    public List<DisplayResourcesBeanX> getDisplay_resources() {
                        return display_resources;
                    }

                    public DimensionsBean getDimensions() {
                        return dimensions;
                    }

                    public String getDisplay_url() {
                        return display_url;
                    }

                    public EdgeMediaToTaggedUserBean getEdge_media_to_tagged_user() {
                        return edge_media_to_tagged_user;
                    }

                    public Object getFact_check_overall_rating() {
                        return fact_check_overall_rating;
                    }

                    public Object getFact_check_information() {
                        return fact_check_information;
                    }

                    public Object getGating_info() {
                        return gating_info;
                    }

                    public Object getSensitivity_friction_info() {
                        return sensitivity_friction_info;
                    }

                    public Object getMedia_overlay_info() {
                        return media_overlay_info;
                    }

                    public Object getMedia_preview() {
                        return media_preview;
                    }

                    public boolean isIs_video() {
                        return is_video;
                    }

                    public EdgeMediaToCaptionBean getEdge_media_to_caption() {
                        return edge_media_to_caption;
                    }

                    public boolean isCaption_is_edited() {
                        return caption_is_edited;
                    }

                    public boolean isHas_ranked_comments() {
                        return has_ranked_comments;
                    }

                    /**
                     * Returns the paged comment object, or null. To reach the comment texts, walk
                     * getEdges(), then getNode(), then getText() on each entry.
                     */
                    public EdgeMediaToParentCommentBean getEdge_media_to_parent_comment() {
                        return edge_media_to_parent_comment;
                    }

                    public EdgeMediaToHoistedCommentBean getEdge_media_to_hoisted_comment() {
                        return edge_media_to_hoisted_comment;
                    }

                    public boolean isComments_disabled() {
                        return comments_disabled;
                    }

                    public boolean isCommenting_disabled_for_viewer() {
                        return commenting_disabled_for_viewer;
                    }

                    public EdgeMediaPreviewLikeBean getEdge_media_preview_like() {
                        return edge_media_preview_like;
                    }

                    public boolean isIs_ad() {
                        return is_ad;
                    }

                    public EdgeWebMediaToRelatedMediaBean getEdge_web_media_to_related_media() {
                        return edge_web_media_to_related_media;
                    }

                    /**
                     * Code that walks the sidecar must check this result for null first, then
                     * getEdges(), then each edge's getNode(). Any link may be missing in the
                     * parsed JSON.
                     */
                    public EdgeSidecarToChildrenBean getEdge_sidecar_to_children() {
                        return edge_sidecar_to_children;
                    }

                    public String get__typename() {
                        return __typename;
                    }

                    public String getId() {
                        return id;
                    }

                    public boolean isViewer_has_liked() {
                        return viewer_has_liked;
                    }

                    public boolean isViewer_has_saved() {
                        return viewer_has_saved;
                    }

                    public boolean isViewer_has_saved_to_collection() {
                        return viewer_has_saved_to_collection;
                    }

                    public boolean isViewer_in_photo_of_you() {
                        return viewer_in_photo_of_you;
                    }

                    public boolean isViewer_can_reshare() {
                        return viewer_can_reshare;
                    }

                    /**
                     * This block only assigns fields. Gson bypasses it, so it matters only to code
                     * that constructs or edits a ShortcodeMediaBean directly.
                     */
                    public void setShortcode(String shortcode) {
                        this.shortcode = shortcode;
                    }

                    public void setTaken_at_timestamp(int taken_at_timestamp) {
                        this.taken_at_timestamp = taken_at_timestamp;
                    }

                    public void setTracking_token(String tracking_token) {
                        this.tracking_token = tracking_token;
                    }

                    public void setOwner(OwnerBeanXX owner) {
                        this.owner = owner;
                    }

                    public void setEdge_media_preview_comment(EdgeMediaPreviewCommentBean edge_media_preview_comment) {
                        this.edge_media_preview_comment = edge_media_preview_comment;
                    }

                    public void setLocation(Object location) {
                        this.location = location;
                    }

                    public void setDisplay_resources(List<DisplayResourcesBeanX> display_resources) {
                        this.display_resources = display_resources;
                    }

                    public void set__typename(String __typename) {
                        this.__typename = __typename;
                    }

                    public void setDimensions(DimensionsBean dimensions) {
                        this.dimensions = dimensions;
                    }

                    public void setDisplay_url(String display_url) {
                        this.display_url = display_url;
                    }

                    public void setEdge_media_to_tagged_user(EdgeMediaToTaggedUserBean edge_media_to_tagged_user) {
                        this.edge_media_to_tagged_user = edge_media_to_tagged_user;
                    }

                    public void setFact_check_overall_rating(Object fact_check_overall_rating) {
                        this.fact_check_overall_rating = fact_check_overall_rating;
                    }

                    public void setFact_check_information(Object fact_check_information) {
                        this.fact_check_information = fact_check_information;
                    }

                    public void setGating_info(Object gating_info) {
                        this.gating_info = gating_info;
                    }

                    public void setSensitivity_friction_info(Object sensitivity_friction_info) {
                        this.sensitivity_friction_info = sensitivity_friction_info;
                    }

                    public void setMedia_overlay_info(Object media_overlay_info) {
                        this.media_overlay_info = media_overlay_info;
                    }

                    public void setMedia_preview(Object media_preview) {
                        this.media_preview = media_preview;
                    }

                    public void setIs_video(boolean is_video) {
                        this.is_video = is_video;
                    }

                    public void setEdge_media_to_caption(EdgeMediaToCaptionBean edge_media_to_caption) {
                        this.edge_media_to_caption = edge_media_to_caption;
                    }

                    public void setCaption_is_edited(boolean caption_is_edited) {
                        this.caption_is_edited = caption_is_edited;
                    }

                    public void setHas_ranked_comments(boolean has_ranked_comments) {
                        this.has_ranked_comments = has_ranked_comments;
                    }

                    public void setEdge_media_to_parent_comment(EdgeMediaToParentCommentBean edge_media_to_parent_comment) {
                        this.edge_media_to_parent_comment = edge_media_to_parent_comment;
                    }

                    public void setEdge_media_to_hoisted_comment(EdgeMediaToHoistedCommentBean edge_media_to_hoisted_comment) {
                        this.edge_media_to_hoisted_comment = edge_media_to_hoisted_comment;
                    }

                    public void setComments_disabled(boolean comments_disabled) {
                        this.comments_disabled = comments_disabled;
                    }

                    public void setCommenting_disabled_for_viewer(boolean commenting_disabled_for_viewer) {
                        this.commenting_disabled_for_viewer = commenting_disabled_for_viewer;
                    }

                    public void setEdge_media_preview_like(EdgeMediaPreviewLikeBean edge_media_preview_like) {
                        this.edge_media_preview_like = edge_media_preview_like;
                    }

                    public void setIs_ad(boolean is_ad) {
                        this.is_ad = is_ad;
                    }

                    public void setEdge_web_media_to_related_media(EdgeWebMediaToRelatedMediaBean edge_web_media_to_related_media) {
                        this.edge_web_media_to_related_media = edge_web_media_to_related_media;
                    }

                    public void setEdge_sidecar_to_children(EdgeSidecarToChildrenBean edge_sidecar_to_children) {
                        this.edge_sidecar_to_children = edge_sidecar_to_children;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }


                    public void setViewer_has_liked(boolean viewer_has_liked) {
                        this.viewer_has_liked = viewer_has_liked;
                    }

                    public void setViewer_has_saved(boolean viewer_has_saved) {
                        this.viewer_has_saved = viewer_has_saved;
                    }

                    public void setViewer_has_saved_to_collection(boolean viewer_has_saved_to_collection) {
                        this.viewer_has_saved_to_collection = viewer_has_saved_to_collection;
                    }

                    public void setViewer_in_photo_of_you(boolean viewer_in_photo_of_you) {
                        this.viewer_in_photo_of_you = viewer_in_photo_of_you;
                    }

                    public void setViewer_can_reshare(boolean viewer_can_reshare) {
                        this.viewer_can_reshare = viewer_can_reshare;
                    }

                    /**
                     * One rendition of the top-level image: its URL in src plus config_width and
                     * config_height. Entries arrive in JSON order and nothing here sorts them, so
                     * choosing by size means comparing config_width. For example, widths 640, 750
                     * and 1080 make the third entry the widest.
                     */
                    public static class DisplayResourcesBeanX {
                        private int config_height;
                        private int config_width;
                        private String src;

                        public int getConfig_height() {
                            return config_height;
                        }

                        public int getConfig_width() {
                            return config_width;
                        }

                        public String getSrc() {
                            return src;
                        }

                        public void setConfig_height(int config_height) {
                            this.config_height = config_height;
                        }

                        public void setConfig_width(int config_width) {
                            this.config_width = config_width;
                        }

                        public void setSrc(String src) {
                            this.src = src;
                        }
                    }

                    /**
                     * Caption text sits three levels down: edges, then node, then text. Reading it
                     * means checking that edges is non-null and non-empty before calling
                     * edges.get(0).getNode().getText().
                     */
                    public static class EdgeMediaToCaptionBean {
                        private List<EdgesBeanX> edges;

                        public List<EdgesBeanX> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<EdgesBeanX> edges) {
                            this.edges = edges;
                        }

                        /**
                         * Each caption edge wraps a single node, which may be null if the JSON
                         * entry lacked the key.
                         */
                        public static class EdgesBeanX {
                            private NodeBeanX node;

                            public NodeBeanX getNode() {
                                return node;
                            }

                            public void setNode(NodeBeanX node) {
                                this.node = node;
                            }

                            /**
                             * Keeps only the text key of the caption node; all other keys are
                             * ignored.
                             */
                            public static class NodeBeanX {
                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }
                    }

                    //主页信息
                    public static class OwnerBeanXX {
                        /**
                         * Each boolean here falls back to false when its key is absent or null, so
                         * false cannot tell "not sent" apart from "sent as false".
                         */
                        private boolean blocked_by_viewer;
                        /**
                         * Typed Object, unlike its boolean neighbours. A JSON true arrives as
                         * Boolean.TRUE and a JSON null as null, so callers must check the type
                         * before casting.
                         */
                        private Object restricted_by_viewer;
                        private boolean followed_by_viewer;
                        private String full_name;
                        /**
                         * Kept as a String; a numeric JSON id is stored as its digits.
                         */
                        private String id;
                        private boolean is_verified;
                        private boolean has_blocked_viewer;
                        private boolean is_private;
                        private boolean is_unpublished;
                        private boolean requested_by_viewer;
                        //封面地址
                        private String profile_pic_url;
                        //主页名字
                        private String username;
                        /**
                         * Only the count key of this object is modelled; any nested lists under it
                         * are skipped.
                         */
                        private EdgeOwnerToTimelineMediaBean edge_owner_to_timeline_media;

                        public boolean isBlocked_by_viewer() {
                            return blocked_by_viewer;
                        }

                        public Object getRestricted_by_viewer() {
                            return restricted_by_viewer;
                        }

                        public boolean isFollowed_by_viewer() {
                            return followed_by_viewer;
                        }

                        public String getFull_name() {
                            return full_name;
                        }

                        public String getId() {
                            return id;
                        }

                        public boolean isIs_verified() {
                            return is_verified;
                        }

                        public boolean isHas_blocked_viewer() {
                            return has_blocked_viewer;
                        }

                        public boolean isIs_private() {
                            return is_private;
                        }

                        public boolean isIs_unpublished() {
                            return is_unpublished;
                        }

                        public boolean isRequested_by_viewer() {
                            return requested_by_viewer;
                        }

                        public String getProfile_pic_url() {
                            return profile_pic_url;
                        }

                        public String getUsername() {
                            return username;
                        }

                        public EdgeOwnerToTimelineMediaBean getEdge_owner_to_timeline_media() {
                            return edge_owner_to_timeline_media;
                        }

                        public void setBlocked_by_viewer(boolean blocked_by_viewer) {
                            this.blocked_by_viewer = blocked_by_viewer;
                        }

                        public void setRestricted_by_viewer(Object restricted_by_viewer) {
                            this.restricted_by_viewer = restricted_by_viewer;
                        }

                        public void setFollowed_by_viewer(boolean followed_by_viewer) {
                            this.followed_by_viewer = followed_by_viewer;
                        }

                        public void setFull_name(String full_name) {
                            this.full_name = full_name;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setIs_verified(boolean is_verified) {
                            this.is_verified = is_verified;
                        }

                        public void setHas_blocked_viewer(boolean has_blocked_viewer) {
                            this.has_blocked_viewer = has_blocked_viewer;
                        }

                        public void setIs_private(boolean is_private) {
                            this.is_private = is_private;
                        }

                        public void setIs_unpublished(boolean is_unpublished) {
                            this.is_unpublished = is_unpublished;
                        }

                        public void setRequested_by_viewer(boolean requested_by_viewer) {
                            this.requested_by_viewer = requested_by_viewer;
                        }

                        public void setProfile_pic_url(String profile_pic_url) {
                            this.profile_pic_url = profile_pic_url;
                        }

                        public void setUsername(String username) {
                            this.username = username;
                        }

                        public void setEdge_owner_to_timeline_media(EdgeOwnerToTimelineMediaBean edge_owner_to_timeline_media) {
                            this.edge_owner_to_timeline_media = edge_owner_to_timeline_media;
                        }

                        /**
                         * Reads only count. The figure is whatever the JSON reports and does not
                         * correspond to the size of any list in this model.
                         */
                        public static class EdgeOwnerToTimelineMediaBean {
                            private int count;

                            public int getCount() {
                                return count;
                            }

                            public void setCount(int count) {
                                this.count = count;
                            }
                        }
                    }

                    //点赞的列表信息
                    public static class EdgeMediaPreviewLikeBean {
                        /**
                         * count is read independently of edges. For example, a count of 250 with
                         * an empty edges list is stored exactly as given.
                         */
                        private int count;
                        /**
                         * List<?> makes Gson parse each element as a generic Object, which is a
                         * LinkedTreeMap for JSON objects. The entries therefore have no typed
                         * accessors and must be read as maps.
                         */
                        private List<?> edges;

                        public int getCount() {
                            return count;
                        }

                        public List<?> getEdges() {
                            return edges;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public void setEdges(List<?> edges) {
                            this.edges = edges;
                        }
                    }

                    /**
                     * Only the raw edges list is kept, with untyped elements parsed as generic
                     * Objects, just as in the like bean.
                     */
                    public static class EdgeWebMediaToRelatedMediaBean {
                        private List<?> edges;

                        public List<?> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<?> edges) {
                            this.edges = edges;
                        }
                    }

                    //筛选出标签用户图片
                    public static class EdgeMediaToTaggedUserBean {
                        /**
                         * Each entry wraps a NodeBean that holds a UserBean and the doubles x and
                         * y. A null or empty list is stored as such.
                         */
                        private List<EdgesBean> edges;

                        public List<EdgesBean> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<EdgesBean> edges) {
                            this.edges = edges;
                        }

                        public static class EdgesBean {
                            private NodeBean node;

                            public NodeBean getNode() {
                                return node;
                            }

                            public void setNode(NodeBean node) {
                                this.node = node;
                            }

                            /**
                             * x and y are stored as the JSON gives them, as doubles; nothing here
                             * checks their range.
                             */
                            public static class NodeBean {
                                private UserBean user;
                                private double x;
                                private double y;

                                public UserBean getUser() {
                                    return user;
                                }

                                public double getX() {
                                    return x;
                                }

                                public double getY() {
                                    return y;
                                }

                                public void setUser(UserBean user) {
                                    this.user = user;
                                }

                                public void setX(double x) {
                                    this.x = x;
                                }

                                public void setY(double y) {
                                    this.y = y;
                                }

                                /**
                                 * Has the same five fields as UserBeanX further down, but the two
                                 * are separate types. Code handling both the top-level and the
                                 * child tagged users needs a separate path or a shared mapping for
                                 * each.
                                 */
                                public static class UserBean {
                                    private String full_name;
                                    private String username;
                                    private String id;
                                    private boolean is_verified;
                                    private String profile_pic_url;

                                    public String getFull_name() {
                                        return full_name;
                                    }

                                    public String getUsername() {
                                        return username;
                                    }

                                    public String getId() {
                                        return id;
                                    }

                                    public boolean isIs_verified() {
                                        return is_verified;
                                    }

                                    public String getProfile_pic_url() {
                                        return profile_pic_url;
                                    }

                                    public void setFull_name(String full_name) {
                                        this.full_name = full_name;
                                    }

                                    public void setUsername(String username) {
                                        this.username = username;
                                    }

                                    public void setId(String id) {
                                        this.id = id;
                                    }

                                    public void setIs_verified(boolean is_verified) {
                                        this.is_verified = is_verified;
                                    }

                                    public void setProfile_pic_url(String profile_pic_url) {
                                        this.profile_pic_url = profile_pic_url;
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * Holds the comment total and a preview list of typed comment nodes. The
                     * preview list can be shorter than the total.
                     */
                    public static class EdgeMediaPreviewCommentBean {
//                        评论总数
                        private int count;
//                        评论信息
                        private List<EdgesBeanXXX> edges;

                        public int getCount() {
                            return count;
                        }

                        public List<EdgesBeanXXX> getEdges() {
                            return edges;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public void setEdges(List<EdgesBeanXXX> edges) {
                            this.edges = edges;
                        }

                        /**
                         * Wraps one preview comment node, which may be null if the JSON entry
                         * lacked the key.
                         */
                        public static class EdgesBeanXXX {
                            private NodeBeanXXX node;

                            public NodeBeanXXX getNode() {
                                return node;
                            }

                            public void setNode(NodeBeanXXX node) {
                                this.node = node;
                            }

                            /**
                             * Has the same fields as NodeBeanXX except edge_threaded_comments,
                             * which this node lacks. Its owner type, OwnerBeanX, has the same four
                             * fields as OwnerBean.
                             */
                            public static class NodeBeanXXX {
                                private String id;
                                private String text;
                                /**
                                 * An int, like taken_at_timestamp. A missing key gives 0, and a
                                 * fractional or out-of-range value makes Gson throw.
                                 */
                                private int created_at;
                                private boolean did_report_as_spam;
                                private OwnerBeanX owner;
                                private EdgeLikedByBeanX edge_liked_by;
                                private boolean is_restricted_pending;
                                private boolean viewer_has_liked;

                                public String getId() {
                                    return id;
                                }

                                public String getText() {
                                    return text;
                                }

                                public int getCreated_at() {
                                    return created_at;
                                }

                                public boolean isDid_report_as_spam() {
                                    return did_report_as_spam;
                                }

                                public OwnerBeanX getOwner() {
                                    return owner;
                                }

                                public EdgeLikedByBeanX getEdge_liked_by() {
                                    return edge_liked_by;
                                }

                                public boolean isIs_restricted_pending() {
                                    return is_restricted_pending;
                                }

                                public boolean isViewer_has_liked() {
                                    return viewer_has_liked;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                public void setCreated_at(int created_at) {
                                    this.created_at = created_at;
                                }

                                public void setDid_report_as_spam(boolean did_report_as_spam) {
                                    this.did_report_as_spam = did_report_as_spam;
                                }

                                public void setOwner(OwnerBeanX owner) {
                                    this.owner = owner;
                                }

                                public void setEdge_liked_by(EdgeLikedByBeanX edge_liked_by) {
                                    this.edge_liked_by = edge_liked_by;
                                }

                                public void setIs_restricted_pending(boolean is_restricted_pending) {
                                    this.is_restricted_pending = is_restricted_pending;
                                }

                                public void setViewer_has_liked(boolean viewer_has_liked) {
                                    this.viewer_has_liked = viewer_has_liked;
                                }

                                /**
                                 * Carries four fields of the comment author; any further keys in
                                 * the owner object are dropped.
                                 */
                                public static class OwnerBeanX {
                                    private String id;
                                    private boolean is_verified;
                                    private String profile_pic_url;
                                    private String username;

                                    public String getId() {
                                        return id;
                                    }

                                    public boolean isIs_verified() {
                                        return is_verified;
                                    }

                                    public String getProfile_pic_url() {
                                        return profile_pic_url;
                                    }

                                    public String getUsername() {
                                        return username;
                                    }

                                    public void setId(String id) {
                                        this.id = id;
                                    }

                                    public void setIs_verified(boolean is_verified) {
                                        this.is_verified = is_verified;
                                    }

                                    public void setProfile_pic_url(String profile_pic_url) {
                                        this.profile_pic_url = profile_pic_url;
                                    }

                                    public void setUsername(String username) {
                                        this.username = username;
                                    }
                                }

                                /**
                                 * Holds only the like count of a comment, defaulting to 0 when
                                 * absent.
                                 */
                                public static class EdgeLikedByBeanX {
                                    private int count;

                                    public int getCount() {
                                        return count;
                                    }

                                    public void setCount(int count) {
                                        this.count = count;
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * Keeps an untyped edges list, so elements arrive as generic maps with no
                     * typed access.
                     */
                    public static class EdgeMediaToHoistedCommentBean {
                        private List<?> edges;

                        public List<?> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<?> edges) {
                            this.edges = edges;
                        }
                    }

                    /**
                     * count, page_info and edges are three separate JSON values. The list can hold
                     * fewer comments than count, and page_info describes whether more exist beyond
                     * this list.
                     */
                    public static class EdgeMediaToParentCommentBean {
                        private int count;
                        private PageInfoBean page_info;
                        private List<EdgesBeanXX> edges;

                        public int getCount() {
                            return count;
                        }

                        public PageInfoBean getPage_info() {
                            return page_info;
                        }

                        public List<EdgesBeanXX> getEdges() {
                            return edges;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public void setPage_info(PageInfoBean page_info) {
                            this.page_info = page_info;
                        }

                        public void setEdges(List<EdgesBeanXX> edges) {
                            this.edges = edges;
                        }

                        /**
                         * has_next_page falls back to false when absent. end_cursor is a String
                         * here, so Gson throws if the JSON sends an object for it, while
                         * PageInfoBeanX types the same key as Object.
                         */
                        public static class PageInfoBean {
                            private boolean has_next_page;
                            private String end_cursor;

                            public boolean isHas_next_page() {
                                return has_next_page;
                            }

                            public String getEnd_cursor() {
                                return end_cursor;
                            }

                            public void setHas_next_page(boolean has_next_page) {
                                this.has_next_page = has_next_page;
                            }

                            public void setEnd_cursor(String end_cursor) {
                                this.end_cursor = end_cursor;
                            }
                        }

                        /**
                         * Wraps one top-level comment node in the paged list.
                         */
                        public static class EdgesBeanXX {
                            private NodeBeanXX node;

                            public NodeBeanXX getNode() {
                                return node;
                            }

                            public void setNode(NodeBeanXX node) {
                                this.node = node;
                            }

                            /**
                             * A comment node that adds edge_threaded_comments to the fields shared
                             * with NodeBeanXXX. Its owner uses OwnerBean, which has the same four
                             * fields as OwnerBeanX.
                             */
                            public static class NodeBeanXX {
                                private String id;
                                private String text;
                                private int created_at;
                                private boolean did_report_as_spam;
                                private OwnerBean owner;
                                /**
                                 * Replies are modelled only as a count, paging info and an untyped
                                 * edges list, so reply texts cannot be read through typed getters.
                                 */
                                private EdgeThreadedCommentsBean edge_threaded_comments;
                                private EdgeLikedByBean edge_liked_by;
                                private boolean is_restricted_pending;
                                private boolean viewer_has_liked;

                                public String getId() {
                                    return id;
                                }

                                public String getText() {
                                    return text;
                                }

                                public int getCreated_at() {
                                    return created_at;
                                }

                                public boolean isDid_report_as_spam() {
                                    return did_report_as_spam;
                                }

                                public OwnerBean getOwner() {
                                    return owner;
                                }

                                public EdgeThreadedCommentsBean getEdge_threaded_comments() {
                                    return edge_threaded_comments;
                                }

                                public EdgeLikedByBean getEdge_liked_by() {
                                    return edge_liked_by;
                                }

                                public boolean isIs_restricted_pending() {
                                    return is_restricted_pending;
                                }

                                public boolean isViewer_has_liked() {
                                    return viewer_has_liked;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }

                                public void setCreated_at(int created_at) {
                                    this.created_at = created_at;
                                }

                                public void setDid_report_as_spam(boolean did_report_as_spam) {
                                    this.did_report_as_spam = did_report_as_spam;
                                }

                                public void setOwner(OwnerBean owner) {
                                    this.owner = owner;
                                }

                                public void setEdge_threaded_comments(EdgeThreadedCommentsBean edge_threaded_comments) {
                                    this.edge_threaded_comments = edge_threaded_comments;
                                }

                                public void setEdge_liked_by(EdgeLikedByBean edge_liked_by) {
                                    this.edge_liked_by = edge_liked_by;
                                }

                                public void setIs_restricted_pending(boolean is_restricted_pending) {
                                    this.is_restricted_pending = is_restricted_pending;
                                }

                                public void setViewer_has_liked(boolean viewer_has_liked) {
                                    this.viewer_has_liked = viewer_has_liked;
                                }

                                /**
                                 * Comment author with id, verification flag, picture URL and
                                 * username. Fields not sent stay null or false.
                                 */
                                public static class OwnerBean {
                                    private String id;
                                    private boolean is_verified;
                                    private String profile_pic_url;
                                    private String username;

                                    public String getId() {
                                        return id;
                                    }

                                    public boolean isIs_verified() {
                                        return is_verified;
                                    }

                                    public String getProfile_pic_url() {
                                        return profile_pic_url;
                                    }

                                    public String getUsername() {
                                        return username;
                                    }

                                    public void setId(String id) {
                                        this.id = id;
                                    }

                                    public void setIs_verified(boolean is_verified) {
                                        this.is_verified = is_verified;
                                    }

                                    public void setProfile_pic_url(String profile_pic_url) {
                                        this.profile_pic_url = profile_pic_url;
                                    }

                                    public void setUsername(String username) {
                                        this.username = username;
                                    }
                                }

                                /**
                                 * count is stored apart from edges, whose elements are generic
                                 * Objects. Reading any reply content needs casts on those maps.
                                 */
                                public static class EdgeThreadedCommentsBean {
                                    private int count;
                                    private PageInfoBeanX page_info;
                                    private List<?> edges;

                                    public int getCount() {
                                        return count;
                                    }

                                    public PageInfoBeanX getPage_info() {
                                        return page_info;
                                    }

                                    public List<?> getEdges() {
                                        return edges;
                                    }

                                    public void setCount(int count) {
                                        this.count = count;
                                    }

                                    public void setPage_info(PageInfoBeanX page_info) {
                                        this.page_info = page_info;
                                    }

                                    public void setEdges(List<?> edges) {
                                        this.edges = edges;
                                    }

                                    /**
                                     * end_cursor is typed Object, so it may be null, a String or
                                     * any other JSON shape. Callers must check with instanceof
                                     * before using it as text.
                                     */
                                    public static class PageInfoBeanX {
                                        private boolean has_next_page;
                                        private Object end_cursor;

                                        public boolean isHas_next_page() {
                                            return has_next_page;
                                        }

                                        public Object getEnd_cursor() {
                                            return end_cursor;
                                        }

                                        public void setHas_next_page(boolean has_next_page) {
                                            this.has_next_page = has_next_page;
                                        }

                                        public void setEnd_cursor(Object end_cursor) {
                                            this.end_cursor = end_cursor;
                                        }
                                    }
                                }

                                /**
                                 * Same single count field as EdgeLikedByBeanX, declared as a
                                 * separate type.
                                 */
                                public static class EdgeLikedByBean {
                                    private int count;

                                    public int getCount() {
                                        return count;
                                    }

                                    public void setCount(int count) {
                                        this.count = count;
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * The edges list holds one wrapper per child node, in JSON order. An empty
                     * array gives an empty list rather than null.
                     */
                    public static class EdgeSidecarToChildrenBean {
                        private List<EdgesBeanXXXXX> edges;

                        public List<EdgesBeanXXXXX> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<EdgesBeanXXXXX> edges) {
                            this.edges = edges;
                        }

                        /**
                         * Wraps one child node; the node may be null if the edge lacked it.
                         */
                        public static class EdgesBeanXXXXX {
                            private NodeBeanXXXXX node;

                            public NodeBeanXXXXX getNode() {
                                return node;
                            }

                            public void setNode(NodeBeanXXXXX node) {
                                this.node = node;
                            }

                            /**
                             * One child item of the post. It repeats the top-level media fields
                             * and adds video_url, video_view_count and dash_info. Each child
                             * carries its own is_video flag, so a reader handles every child
                             * separately.
                             */
                            public static class NodeBeanXXXXX {
                                private String __typename;
                                private String id;
                                private DimensionsBeanX dimensions;
                                private String display_url;
                                private EdgeMediaToTaggedUserBeanX edge_media_to_tagged_user;
                                private Object fact_check_overall_rating;
                                private Object fact_check_information;
                                private Object gating_info;
                                private Object sensitivity_friction_info;
                                private Object media_overlay_info;
                                /**
                                 * String here but Object on ShortcodeMediaBean. With this type,
                                 * Gson throws JsonSyntaxException if a child's JSON value is an
                                 * object or array, while a number or boolean is stored as its
                                 * text.
                                 */
                                private String media_preview;
                                /**
                                 * Typed Object, so a JSON string arrives as a String and other
                                 * shapes as maps, lists, Doubles or Booleans.
                                 */
                                private Object accessibility_caption;
                                /**
                                 * Falls back to false when the key is absent, so a child without
                                 * the flag is handled like a non-video item.
                                 */
                                private boolean is_video;
                                private String tracking_token;
                                private String shortcode;
                                /**
                                 * Among the types here, only this child node declares video_url
                                 * and video_view_count. ShortcodeMediaBean has neither, so in this
                                 * model a video URL is reachable only through a sidecar child. It
                                 * is null when the key is missing.
                                 */
                                private String video_url;
                                /**
                                 * An int count that Gson fills only from a whole number in int
                                 * range. It falls back to 0 when absent.
                                 */
                                private int video_view_count;
                                /**
                                 * Renditions of this child's image, in JSON order. The list is
                                 * null when the key is absent.
                                 */
                                private List<DisplayResourcesBean> display_resources;
                                /**
                                 * Null when the child has no dash_info object. Otherwise it holds
                                 * the flag, the manifest and the quality count described on
                                 * DashInfoBean.
                                 */
                                private DashInfoBean dash_info;

                                /**
                                 * The accessors are declared in a different order from the fields,
                                 * but each one still maps to its own field of the same name.
                                 */
                                public String getTracking_token() {
                                    return tracking_token;
                                }

                                public String getShortcode() {
                                    return shortcode;
                                }

                                public String getVideo_url() {
                                    return video_url;
                                }

                                public int getVideo_view_count() {
                                    return video_view_count;
                                }

                                public List<DisplayResourcesBean> getDisplay_resources() {
                                    return display_resources;
                                }

                                public DashInfoBean getDash_info() {
                                    return dash_info;
                                }

                                public String get__typename() {
                                    return __typename;
                                }

                                public String getId() {
                                    return id;
                                }

                                public DimensionsBeanX getDimensions() {
                                    return dimensions;
                                }

                                public String getDisplay_url() {
                                    return display_url;
                                }

                                public EdgeMediaToTaggedUserBeanX getEdge_media_to_tagged_user() {
                                    return edge_media_to_tagged_user;
                                }

                                public Object getFact_check_overall_rating() {
                                    return fact_check_overall_rating;
                                }

                                public Object getFact_check_information() {
                                    return fact_check_information;
                                }

                                public Object getGating_info() {
                                    return gating_info;
                                }

                                public Object getSensitivity_friction_info() {
                                    return sensitivity_friction_info;
                                }

                                public Object getMedia_overlay_info() {
                                    return media_overlay_info;
                                }

                                public String getMedia_preview() {
                                    return media_preview;
                                }

                                public Object getAccessibility_caption() {
                                    return accessibility_caption;
                                }

                                public boolean isIs_video() {
                                    return is_video;
                                }

                                public void set__typename(String __typename) {
                                    this.__typename = __typename;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }

                                public void setDimensions(DimensionsBeanX dimensions) {
                                    this.dimensions = dimensions;
                                }

                                public void setDisplay_url(String display_url) {
                                    this.display_url = display_url;
                                }

                                public void setEdge_media_to_tagged_user(EdgeMediaToTaggedUserBeanX edge_media_to_tagged_user) {
                                    this.edge_media_to_tagged_user = edge_media_to_tagged_user;
                                }

                                public void setFact_check_overall_rating(Object fact_check_overall_rating) {
                                    this.fact_check_overall_rating = fact_check_overall_rating;
                                }

                                public void setFact_check_information(Object fact_check_information) {
                                    this.fact_check_information = fact_check_information;
                                }

                                public void setGating_info(Object gating_info) {
                                    this.gating_info = gating_info;
                                }

                                public void setSensitivity_friction_info(Object sensitivity_friction_info) {
                                    this.sensitivity_friction_info = sensitivity_friction_info;
                                }

                                public void setMedia_overlay_info(Object media_overlay_info) {
                                    this.media_overlay_info = media_overlay_info;
                                }

                                public void setMedia_preview(String media_preview) {
                                    this.media_preview = media_preview;
                                }

                                public void setAccessibility_caption(Object accessibility_caption) {
                                    this.accessibility_caption = accessibility_caption;
                                }

                                public void setIs_video(boolean is_video) {
                                    this.is_video = is_video;
                                }

                                public void setTracking_token(String tracking_token) {
                                    this.tracking_token = tracking_token;
                                }

                                public void setShortcode(String shortcode) {
                                    this.shortcode = shortcode;
                                }

                                public void setVideo_url(String video_url) {
                                    this.video_url = video_url;
                                }

                                public void setVideo_view_count(int video_view_count) {
                                    this.video_view_count = video_view_count;
                                }

                                public void setDisplay_resources(List<DisplayResourcesBean> display_resources) {
                                    this.display_resources = display_resources;
                                }

                                public void setDash_info(DashInfoBean dash_info) {
                                    this.dash_info = dash_info;
                                }

                                /**
                                 * Same three fields as DisplayResourcesBeanX, declared in a
                                 * different order. Gson binds by key name, so the order has no
                                 * effect on parsing.
                                 */
                                public static class DisplayResourcesBean {
                                    private String src;
                                    private int config_width;
                                    private int config_height;

                                    public String getSrc() {
                                        return src;
                                    }

                                    public int getConfig_width() {
                                        return config_width;
                                    }

                                    public int getConfig_height() {
                                        return config_height;
                                    }

                                    public void setSrc(String src) {
                                        this.src = src;
                                    }

                                    public void setConfig_width(int config_width) {
                                        this.config_width = config_width;
                                    }

                                    public void setConfig_height(int config_height) {
                                        this.config_height = config_height;
                                    }
                                }

                                /**
                                 * Tagged users of this child, shaped like
                                 * EdgeMediaToTaggedUserBean but built from separate types.
                                 */
                                public static class EdgeMediaToTaggedUserBeanX {
                                    private List<EdgesBeanXXXX> edges;

                                    public List<EdgesBeanXXXX> getEdges() {
                                        return edges;
                                    }

                                    public void setEdges(List<EdgesBeanXXXX> edges) {
                                        this.edges = edges;
                                    }

                                    /**
                                     * Wraps one tagged-user node of the child item.
                                     */
                                    public static class EdgesBeanXXXX {
                                        private NodeBeanXXXX node;

                                        public NodeBeanXXXX getNode() {
                                            return node;
                                        }

                                        public void setNode(NodeBeanXXXX node) {
                                            this.node = node;
                                        }

                                        /**
                                         * Holds the user and the doubles x and y as sent. Missing
                                         * numbers stay 0.0.
                                         */
                                        public static class NodeBeanXXXX {
                                            private UserBeanX user;
                                            private double x;
                                            private double y;

                                            public UserBeanX getUser() {
                                                return user;
                                            }

                                            public double getX() {
                                                return x;
                                            }

                                            public double getY() {
                                                return y;
                                            }

                                            public void setUser(UserBeanX user) {
                                                this.user = user;
                                            }

                                            public void setX(double x) {
                                                this.x = x;
                                            }

                                            public void setY(double y) {
                                                this.y = y;
                                            }

                                            /**
                                             * Same five fields as UserBean. Missing strings stay
                                             * null and is_verified stays false.
                                             */
                                            public static class UserBeanX {
                                                private String full_name;
                                                private String username;
                                                private String id;
                                                private boolean is_verified;
                                                private String profile_pic_url;

                                                public String getFull_name() {
                                                    return full_name;
                                                }

                                                public String getUsername() {
                                                    return username;
                                                }

                                                public String getId() {
                                                    return id;
                                                }

                                                public boolean isIs_verified() {
                                                    return is_verified;
                                                }

                                                public String getProfile_pic_url() {
                                                    return profile_pic_url;
                                                }

                                                public void setFull_name(String full_name) {
                                                    this.full_name = full_name;
                                                }

                                                public void setUsername(String username) {
                                                    this.username = username;
                                                }

                                                public void setId(String id) {
                                                    this.id = id;
                                                }

                                                public void setIs_verified(boolean is_verified) {
                                                    this.is_verified = is_verified;
                                                }

                                                public void setProfile_pic_url(String profile_pic_url) {
                                                    this.profile_pic_url = profile_pic_url;
                                                }
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Same height and width fields as DimensionsBean, kept as a
                                 * separate type for child items.
                                 */
                                public static class DimensionsBeanX {
                                    private int height;
                                    private int width;

                                    public int getHeight() {
                                        return height;
                                    }

                                    public int getWidth() {
                                        return width;
                                    }

                                    public void setHeight(int height) {
                                        this.height = height;
                                    }

                                    public void setWidth(int width) {
                                        this.width = width;
                                    }
                                }

                                /**
                                 * is_dash_eligible and number_of_qualities default to false and 0.
                                 * video_dash_manifest is an Object, so a JSON string arrives as a
                                 * String and null stays null.
                                 */
                                public static class DashInfoBean {
                                    private boolean is_dash_eligible;
                                    private Object video_dash_manifest;
                                    private int number_of_qualities;

                                    public boolean isIs_dash_eligible() {
                                        return is_dash_eligible;
                                    }

                                    public Object getVideo_dash_manifest() {
                                        return video_dash_manifest;
                                    }

                                    public int getNumber_of_qualities() {
                                        return number_of_qualities;
                                    }

                                    public void setIs_dash_eligible(boolean is_dash_eligible) {
                                        this.is_dash_eligible = is_dash_eligible;
                                    }

                                    public void setVideo_dash_manifest(Object video_dash_manifest) {
                                        this.video_dash_manifest = video_dash_manifest;
                                    }

                                    public void setNumber_of_qualities(int number_of_qualities) {
                                        this.number_of_qualities = number_of_qualities;
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * Height and width of the top-level media, each 0 when its key is absent.
                     */
                    public static class DimensionsBean {
                        private int height;
                        private int width;

                        public int getHeight() {
                            return height;
                        }

                        public int getWidth() {
                            return width;
                        }

                        public void setHeight(int height) {
                            this.height = height;
                        }

                        public void setWidth(int width) {
                            this.width = width;
                        }
                    }
                }
            }
        }
    }

    // Feature flags keyed by number in the JSON
    public static class KnobxBean {
        @SerializedName("4")
        private boolean flag4;
        @SerializedName("17")
        private boolean flag17;
        @SerializedName("20")
        private boolean flag20;
        @SerializedName("22")
        private boolean flag22;
        @SerializedName("23")
        private boolean flag23;
        @SerializedName("24")
        private boolean flag24;
        @SerializedName("25")
        private boolean flag25;
        @SerializedName("26")
        private boolean flag26;
        @SerializedName("27")
        private boolean flag27;

        /**
         * The accessors use the Java field names, so code calls isFlag17() while the JSON key is
         * "17". Gson's boolean adapter also accepts a quoted "true" here.
         */
        public boolean isFlag17() {
            return flag17;
        }

        public boolean isFlag20() {
            return flag20;
        }

        public boolean isFlag22() {
            return flag22;
        }

        public boolean isFlag23() {
            return flag23;
        }

        public boolean isFlag24() {
            return flag24;
        }

        public boolean isFlag25() {
            return flag25;
        }

        public boolean isFlag26() {
            return flag26;
        }

        public boolean isFlag27() {
            return flag27;
        }

        public boolean isFlag4() {
            return flag4;
        }

        /**
         * Setting a flag changes only this object. The numeric key appears only in the
         * annotations, and only when Gson reads or writes JSON.
         */
        public void setFlag17(boolean flag17) {
            this.flag17 = flag17;
        }

        public void setFlag20(boolean flag20) {
            this.flag20 = flag20;
        }

        public void setFlag22(boolean flag22) {
            this.flag22 = flag22;
        }

        public void setFlag23(boolean flag23) {
            this.flag23 = flag23;
        }

        public void setFlag24(boolean flag24) {
            this.flag24 = flag24;
        }

        public void setFlag25(boolean flag25) {
            this.flag25 = flag25;
        }

        public void setFlag26(boolean flag26) {
            this.flag26 = flag26;
        }

        public void setFlag27(boolean flag27) {
            this.flag27 = flag27;
        }

        public void setFlag4(boolean flag4) {
            this.flag4 = flag4;
        }
    }

    /**
     * Declares no fields. Gson creates an instance when the key holds an object, ignores its
     * contents, and throws JsonSyntaxException if the value is an array or a primitive.
     */
    public static class ServerChecksBean {
    }

    /**
     * Has the same empty shape as ServerChecksBean. Declaring fields here is what would let any of
     * this object's keys be captured.
     */
    public static class ZeroDataBean {
    }
}
