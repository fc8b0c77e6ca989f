/*
 * Mirrors one JSON document as nested beans laid out for Gson: top-level strings, numbers and
 * flags, a config holding a token, several sub-objects, and entry_data, which leads through a
 * PostPage list, graphql and shortcode_media down to one media item with its id, dimensions, video
 * flag, URLs, tagged users and dash info. Each class only stores fields; Gson binds JSON keys to
 * fields by name, or by the @SerializedName value where present, and drops keys with no field.
 * Missing keys leave objects and lists null and primitives at false or 0, so a reader walking down
 * from entry_data must check each level.
 */
package com.sollaro.insdownloader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstaSingleModel {

    /**
     * Null when the JSON has no config object, in which case getConfig().getCsrf_token() throws
     * NullPointerException.
     */
    private ConfigBean config;
    /**
     * Declared int, so a JSON value with a fraction, such as 1.5, or one beyond the int range
     * makes Gson fail the whole parse rather than truncate.
     */
    private int cache_schema_version;
    /**
     * These string fields are held verbatim; each stays null when its key is absent or holds JSON
     * null.
     */
    private String deployment_stage;
    private String language_code;
    private String locale;
    private String platform;
    private String country_code;
    private String hostname;
    private String device_id;
    /**
     * Primitive boolean: an absent key and an explicit false both read back as false, and the same
     * holds for the other boolean fields here.
     */
    private boolean is_canary;
    private String bundle_variant;
    private String rollout_hash;
    private String nonce;
    private boolean is_whitelisted_crawl_bot;
    private ZeroDataBean zero_data;
    /**
     * Held as double, so JSON 3 and 3.25 both bind; an absent key reads as 0.0.
     */
    private double mid_pct;
    private ServerChecksBean server_checks;
    private KnobxBean knobx;
    /**
     * Route to the media item:
     * getEntry_data().getPostPage().get(0).getGraphql().getShortcode_media(), where each step can
     * be null and the list can be empty, so every step needs a check first.
     */
    private EntryDataBean entry_data;

    /**
     * Getters return fields as stored; references are not copied, so changes made through a
     * returned object, such as the entry_data tree, show in this model.
     */
    public ConfigBean getConfig() {
        return config;
    }

    public int getCache_schema_version() {
        return cache_schema_version;
    }

    public String getDeployment_stage() {
        return deployment_stage;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLocale() {
        return locale;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getHostname() {
        return hostname;
    }

    public String getDevice_id() {
        return device_id;
    }

    public boolean isIs_canary() {
        return is_canary;
    }

    public String getBundle_variant() {
        return bundle_variant;
    }

    public String getRollout_hash() {
        return rollout_hash;
    }

    public String getNonce() {
        return nonce;
    }

    public boolean isIs_whitelisted_crawl_bot() {
        return is_whitelisted_crawl_bot;
    }

    public ZeroDataBean getZero_data() {
        return zero_data;
    }

    public double getMid_pct() {
        return mid_pct;
    }

    public ServerChecksBean getServer_checks() {
        return server_checks;
    }

    public KnobxBean getKnobx() {
        return knobx;
    }

    public EntryDataBean getEntry_data() {
        return entry_data;
    }

    /**
     * Setters store the given value or reference as is, with no copy or validation, and may be
     * called in any order.
     */
    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setCache_schema_version(int cache_schema_version) {
        this.cache_schema_version = cache_schema_version;
    }

    public void setDeployment_stage(String deployment_stage) {
        this.deployment_stage = deployment_stage;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIs_canary(boolean is_canary) {
        this.is_canary = is_canary;
    }

    public void setBundle_variant(String bundle_variant) {
        this.bundle_variant = bundle_variant;
    }

    public void setRollout_hash(String rollout_hash) {
        this.rollout_hash = rollout_hash;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setIs_whitelisted_crawl_bot(boolean is_whitelisted_crawl_bot) {
        this.is_whitelisted_crawl_bot = is_whitelisted_crawl_bot;
    }

    public void setZero_data(ZeroDataBean zero_data) {
        this.zero_data = zero_data;
    }

    public void setMid_pct(double mid_pct) {
        this.mid_pct = mid_pct;
    }

    public void setServer_checks(ServerChecksBean server_checks) {
        this.server_checks = server_checks;
    }

    public void setKnobx(KnobxBean knobx) {
        this.knobx = knobx;
    }

    public void setEntry_data(EntryDataBean entry_data) {
        this.entry_data = entry_data;
    }

    /**
     * Keeps three keys of the config object and drops the rest; viewer and viewerId are Object, so
     * Gson fills them with null for JSON null, or otherwise with a map, list, string, Double or
     * Boolean following the JSON shape.
     */
    public static class ConfigBean {

        private String csrf_token;
        private Object viewer;
        private Object viewerId;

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
     * Has no fields, so Gson builds an empty instance when zero_data holds an object and discards
     * everything inside it; the field can only tell a present object from an absent key or JSON
     * null.
     */
    public static class ZeroDataBean {
    }

    /**
     * Same as ZeroDataBean: only whether server_checks held an object is kept.
     */
    public static class ServerChecksBean {
    }

    public static class KnobxBean {

        /**
         * The annotation string, not the field name, is the JSON key, so renaming knob17 keeps
         * binding intact while editing "17" changes which key is read.
         */
        @SerializedName("17")
        private boolean knob17;
        @SerializedName("20")
        private boolean knob20;
        @SerializedName("4")
        private boolean knob4;
        @SerializedName("22")
        private boolean knob22;
        @SerializedName("23")
        private boolean knob23;
        @SerializedName("24")
        private boolean knob24;
        @SerializedName("25")
        private boolean knob25;
        @SerializedName("26")
        private boolean knob26;
        @SerializedName("27")
        private boolean knob27;

        /**
         * Each getter returns false both for a false value and for a key missing from the JSON.
         */
        public boolean isKnob17() {
            return knob17;
        }

        public boolean isKnob20() {
            return knob20;
        }

        public boolean isKnob4() {
            return knob4;
        }

        public boolean isKnob22() {
            return knob22;
        }

        public boolean isKnob23() {
            return knob23;
        }

        public boolean isKnob24() {
            return knob24;
        }

        public boolean isKnob25() {
            return knob25;
        }

        public boolean isKnob26() {
            return knob26;
        }

        public boolean isKnob27() {
            return knob27;
        }

        public void setKnob17(boolean knob17) {
            this.knob17 = knob17;
        }

        public void setKnob20(boolean knob20) {
            this.knob20 = knob20;
        }

        public void setKnob4(boolean knob4) {
            this.knob4 = knob4;
        }

        public void setKnob22(boolean knob22) {
            this.knob22 = knob22;
        }

        public void setKnob23(boolean knob23) {
            this.knob23 = knob23;
        }

        public void setKnob24(boolean knob24) {
            this.knob24 = knob24;
        }

        public void setKnob25(boolean knob25) {
            this.knob25 = knob25;
        }

        public void setKnob26(boolean knob26) {
            this.knob26 = knob26;
        }

        public void setKnob27(boolean knob27) {
            this.knob27 = knob27;
        }
    }

    /**
     * The field is spelled PostPage with a capital P so that, with Gson's default naming, it
     * matches the JSON key of exactly that spelling; the accessors play no part in binding.
     */
    public static class EntryDataBean {
        /**
         * Declared as a List, so Gson expects a JSON array here and throws JsonSyntaxException if
         * the key holds a single object instead.
         */
        private List<PostPageBean> PostPage;

        /**
         * Returns the stored list itself, so get(0) on it throws IndexOutOfBoundsException when
         * the JSON array was empty.
         */
        public List<PostPageBean> getPostPage() {
            return PostPage;
        }

        public void setPostPage(List<PostPageBean> PostPage) {
            this.PostPage = PostPage;
        }

        /**
         * Keeps only the graphql key of each page entry; a page without it yields a PostPageBean
         * whose getGraphql returns null.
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
             * Single-field wrapper between a page entry and its shortcode_media object.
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
                 * Holds one media item; it stores is_video beside both video_url and display_url
                 * but picks neither, so a caller choosing a URL tests isIs_video() itself, and
                 * video_url stays null whenever the JSON has no such key.
                 */
                public static class ShortcodeMediaBean {

                    /**
                     * The two leading underscores are part of the name so the field matches the
                     * JSON key of the same spelling.
                     */
                    private String __typename;
                    /**
                     * Held as a String, so long ids stay exact; Gson also accepts a bare JSON
                     * number here and stores its text.
                     */
                    private String id;
                    private String shortcode;
                    /**
                     * Null when the key is absent; otherwise its height and width are ints that
                     * each default to 0.
                     */
                    private DimensionsBeanX dimensions;
                    /**
                     * Typed Object like the next four fields, so no JSON shape is fixed for them;
                     * a caller must check the runtime type before casting, and for numbers Gson
                     * supplies Double.
                     */
                    private Object gating_info;
                    private Object fact_check_overall_rating;
                    private Object fact_check_information;
                    private Object media_overlay_info;
                    private Object sensitivity_friction_info;
                    private String tracking_token;
                    /**
                     * Tagged users come as edges, each wrapping a node that holds a user and two
                     * coordinates.
                     */
                    private EdgeMediaToTaggedUserBeanX edge_media_to_tagged_user;
                    private Object accessibility_caption;
                    /**
                     * Null for JSON without dash_info.
                     */
                    private DashInfoBean dash_info;
                    /**
                     * False when the key is absent as well as when it is false, so a missing flag
                     * looks the same as an explicit false.
                     */
                    private boolean is_video;
                    /**
                     * Held as int, so a count above 2147483647 makes parsing fail instead of
                     * wrapping.
                     */
                    private int video_view_count;
                    private String video_url;
                    private String display_url;
                    /**
                     * The element type is DisplayResourcesBean nested inside InstaMultiModel, so
                     * both models share that class and any change to it also changes how this list
                     * parses.
                     */
                    private List<InstaMultiModel.EntryDataBean.PostPageBean.GraphqlBean.ShortcodeMediaBean.EdgeSidecarToChildrenBean.EdgesBeanXXXXX.NodeBeanXXXXX.DisplayResourcesBean> display_resources;
                    private String media_preview;

                    public String get__typename() {
                        return __typename;
                    }

                    public void set__typename(String __typename) {
                        this.__typename = __typename;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getShortcode() {
                        return shortcode;
                    }

                    public void setShortcode(String shortcode) {
                        this.shortcode = shortcode;
                    }

                    public DimensionsBeanX getDimensions() {
                        return dimensions;
                    }

                    public void setDimensions(DimensionsBeanX dimensions) {
                        this.dimensions = dimensions;
                    }

                    public Object getGating_info() {
                        return gating_info;
                    }

                    public void setGating_info(Object gating_info) {
                        this.gating_info = gating_info;
                    }

                    public Object getFact_check_overall_rating() {
                        return fact_check_overall_rating;
                    }

                    public void setFact_check_overall_rating(Object fact_check_overall_rating) {
                        this.fact_check_overall_rating = fact_check_overall_rating;
                    }

                    public Object getFact_check_information() {
                        return fact_check_information;
                    }

                    public void setFact_check_information(Object fact_check_information) {
                        this.fact_check_information = fact_check_information;
                    }

                    public Object getMedia_overlay_info() {
                        return media_overlay_info;
                    }

                    public void setMedia_overlay_info(Object media_overlay_info) {
                        this.media_overlay_info = media_overlay_info;
                    }

                    public Object getSensitivity_friction_info() {
                        return sensitivity_friction_info;
                    }

                    public void setSensitivity_friction_info(Object sensitivity_friction_info) {
                        this.sensitivity_friction_info = sensitivity_friction_info;
                    }

                    public String getTracking_token() {
                        return tracking_token;
                    }

                    public void setTracking_token(String tracking_token) {
                        this.tracking_token = tracking_token;
                    }

                    public EdgeMediaToTaggedUserBeanX getEdge_media_to_tagged_user() {
                        return edge_media_to_tagged_user;
                    }

                    public void setEdge_media_to_tagged_user(EdgeMediaToTaggedUserBeanX edge_media_to_tagged_user) {
                        this.edge_media_to_tagged_user = edge_media_to_tagged_user;
                    }

                    public Object getAccessibility_caption() {
                        return accessibility_caption;
                    }

                    public void setAccessibility_caption(Object accessibility_caption) {
                        this.accessibility_caption = accessibility_caption;
                    }

                    public DashInfoBean getDash_info() {
                        return dash_info;
                    }

                    public void setDash_info(DashInfoBean dash_info) {
                        this.dash_info = dash_info;
                    }

                    public boolean isIs_video() {
                        return is_video;
                    }

                    public void setIs_video(boolean is_video) {
                        this.is_video = is_video;
                    }

                    public int getVideo_view_count() {
                        return video_view_count;
                    }

                    public void setVideo_view_count(int video_view_count) {
                        this.video_view_count = video_view_count;
                    }

                    public String getVideo_url() {
                        return video_url;
                    }

                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
                    }

                    public String getDisplay_url() {
                        return display_url;
                    }

                    public void setDisplay_url(String display_url) {
                        this.display_url = display_url;
                    }

                    /**
                     * Returns the list as stored; it is null, not empty, when the JSON has no
                     * display_resources key.
                     */
                    public List<InstaMultiModel.EntryDataBean.PostPageBean.GraphqlBean.ShortcodeMediaBean.EdgeSidecarToChildrenBean.EdgesBeanXXXXX.NodeBeanXXXXX.DisplayResourcesBean> getDisplay_resources() {
                        return display_resources;
                    }

                    public void setDisplay_resources(List<InstaMultiModel.EntryDataBean.PostPageBean.GraphqlBean.ShortcodeMediaBean.EdgeSidecarToChildrenBean.EdgesBeanXXXXX.NodeBeanXXXXX.DisplayResourcesBean> display_resources) {
                        this.display_resources = display_resources;
                    }

                    public String getMedia_preview() {
                        return media_preview;
                    }

                    public void setMedia_preview(String media_preview) {
                        this.media_preview = media_preview;
                    }

                    /**
                     * An aspect ratio from these fields needs a cast first: width 1080 and height
                     * 1350 give 0 in int division but 0.8 as doubles, and a missing height of 0
                     * must be guarded against.
                     */
                    public static class DimensionsBeanX {

                        private int height;
                        private int width;

                        public int getHeight() {
                            return height;
                        }

                        public void setHeight(int height) {
                            this.height = height;
                        }

                        public int getWidth() {
                            return width;
                        }

                        public void setWidth(int width) {
                            this.width = width;
                        }
                    }

                    public static class EdgeMediaToTaggedUserBeanX {
                        /**
                         * Null when the JSON has no edges key and empty for an empty array, so
                         * both cases need handling before iteration.
                         */
                        private List<EdgesBeanXXXX> edges;

                        public List<EdgesBeanXXXX> getEdges() {
                            return edges;
                        }

                        public void setEdges(List<EdgesBeanXXXX> edges) {
                            this.edges = edges;
                        }

                        /**
                         * Single-field wrapper around each edge's node.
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
                             * x and y bind as doubles from keys of the same names and read 0.0
                             * when absent; user stays null if the node has no user object.
                             */
                            public static class NodeBeanXXXX {

                                private UserBeanX user;
                                private double x;
                                private double y;

                                public UserBeanX getUser() {
                                    return user;
                                }

                                public void setUser(UserBeanX user) {
                                    this.user = user;
                                }

                                public double getX() {
                                    return x;
                                }

                                public void setX(double x) {
                                    this.x = x;
                                }

                                public double getY() {
                                    return y;
                                }

                                public void setY(double y) {
                                    this.y = y;
                                }

                                /**
                                 * Five fields of each tagged user, bound by identical names;
                                 * is_verified reads false when missing.
                                 */
                                public static class UserBeanX {

                                    private String full_name;
                                    private String id;
                                    private boolean is_verified;
                                    private String profile_pic_url;
                                    private String username;

                                    public String getFull_name() {
                                        return full_name;
                                    }

                                    public void setFull_name(String full_name) {
                                        this.full_name = full_name;
                                    }

                                    public String getId() {
                                        return id;
                                    }

                                    public void setId(String id) {
                                        this.id = id;
                                    }

                                    public boolean isIs_verified() {
                                        return is_verified;
                                    }

                                    public void setIs_verified(boolean is_verified) {
                                        this.is_verified = is_verified;
                                    }

                                    public String getProfile_pic_url() {
                                        return profile_pic_url;
                                    }

                                    public void setProfile_pic_url(String profile_pic_url) {
                                        this.profile_pic_url = profile_pic_url;
                                    }

                                    public String getUsername() {
                                        return username;
                                    }

                                    public void setUsername(String username) {
                                        this.username = username;
                                    }
                                }
                            }
                        }
                    }

                    /**
                     * Keeps three keys of the dash_info object; video_dash_manifest is typed
                     * Object, so its JSON shape is not fixed here.
                     */
                    public static class DashInfoBean {

                        private boolean is_dash_eligible;
                        private Object video_dash_manifest;
                        /**
                         * An absent key reads as 0, the same as an explicit zero.
                         */
                        private int number_of_qualities;

                        public boolean isIs_dash_eligible() {
                            return is_dash_eligible;
                        }

                        public void setIs_dash_eligible(boolean is_dash_eligible) {
                            this.is_dash_eligible = is_dash_eligible;
                        }

                        public Object getVideo_dash_manifest() {
                            return video_dash_manifest;
                        }

                        public void setVideo_dash_manifest(Object video_dash_manifest) {
                            this.video_dash_manifest = video_dash_manifest;
                        }

                        public int getNumber_of_qualities() {
                            return number_of_qualities;
                        }

                        public void setNumber_of_qualities(int number_of_qualities) {
                            this.number_of_qualities = number_of_qualities;
                        }
                    }
                }
            }
        }
    }
}
