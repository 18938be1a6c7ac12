/*
 * Mutable source row, created empty and filled through setters.
 */
package com.talvivex.infinitytvboxapp.model;

/**
 * One EPG source: the panel source or a custom XMLTV address.
 */
public class EPGSourcesModel {
    /**
     * idAuto starts at 0 and every string starts empty, so getters return non-null values until a
     * setter is given null.
     */
    private Integer idAuto = 0;
    private String name = "";
    private String source_type = "";
    private String epgurl = "";
    /**
     * default_source is text rather than a boolean, so code that marks or detects the default
     * source must agree on the exact string.
     */
    private String default_source = "";

    public EPGSourcesModel() {
    }

    public Integer getIdAuto() {
        return idAuto;
    }

    public void setIdAuto(Integer idAuto) {
        this.idAuto = idAuto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getEpgurl() {
        return epgurl;
    }

    public void setEpgurl(String epgurl) {
        this.epgurl = epgurl;
    }

    public String getDefault_source() {
        return default_source;
    }

    public void setDefault_source(String default_source) {
        this.default_source = default_source;
    }
}
