/*
 * Captures ten app-metadata values and a MetaDataQueries instance, then binds them into a
 * SQLDelight prepared statement when invoke() runs. The two constructors take their parameters in
 * different orders, and each sets switch_field itself, so the constructor chosen decides whether
 * bindMetaData or bindMetaDataValues runs. Both binders receive the same fields in the same order,
 * whichever constructor built the object.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

import com.valtatix.android.internal.common.model.AppMetaDataType;

import java.util.List;

public final class MetaDataQueryHandler implements Function1 {
    // Selects which call invoke() makes; set by the chosen constructor.
    public final int switch_field;
    /**
     * Every field is final and set once in either constructor, so one handler binds one fixed set
     * of values each time it is invoked.
     */
    public final String sequenceTopic;
    public final String name;
    public final String description;
    public final MetaDataQueries queries;
    public final List icons;
    public final String url;
    public final AppMetaDataType type;
    public final String nativeLink;
    public final Boolean linkMode;
    public final String appLink;

    /**
     * This order, with queries fourth and linkMode ninth, yields switch_field 1, which binds with
     * bindMetaDataValues.
     */
    public MetaDataQueryHandler(String sequenceTopic, String name, String description, MetaDataQueries queries,
            List icons, String url, AppMetaDataType type, String nativeLink, Boolean linkMode,
            String appLink) {
        switch_field = 1;
        this.sequenceTopic = sequenceTopic;
        this.name = name;
        this.description = description;
        this.queries = queries;
        this.icons = icons;
        this.url = url;
        this.type = type;
        this.nativeLink = nativeLink;
        this.linkMode = linkMode;
        this.appLink = appLink;
    }

    /**
     * This order, with url fourth and linkMode last, yields switch_field 0, which binds with
     * bindMetaData. Swapping the two constructors' argument orders would mix up the fields.
     */
    public MetaDataQueryHandler(String sequenceTopic, String name, String description, String url,
            MetaDataQueries queries, List icons, String nativeLink, AppMetaDataType type, String appLink,
            Boolean linkMode) {
        switch_field = 0;
        this.sequenceTopic = sequenceTopic;
        this.name = name;
        this.description = description;
        this.url = url;
        this.queries = queries;
        this.icons = icons;
        this.nativeLink = nativeLink;
        this.type = type;
        this.appLink = appLink;
        this.linkMode = linkMode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                {
                    // Reading linkMode from a local and appLink from the field yields the same
                    // values as the other branch does; only the called binder differs.
                    Boolean linkMode = this.linkMode;
                    app.cash.sqldelight.db.SqlPreparedStatement arg = (app.cash.sqldelight.db.SqlPreparedStatement) o;
                    // The ten values and the queries object go in field order, with the statement
                    // last.
                    return MetaDataQueries.bindMetaData(sequenceTopic, name, description, queries, icons,
                            url, type, nativeLink, linkMode, this.appLink, arg);
                }
            default:
                {
                    String appLink = this.appLink;
                    app.cash.sqldelight.db.SqlPreparedStatement arg = (app.cash.sqldelight.db.SqlPreparedStatement) o;
                    // No constructor sets a value other than 0 or 1, so this branch is reached
                    // only by handlers built with the switch_field 1 constructor.
                    return MetaDataQueries.bindMetaDataValues(sequenceTopic, name, description, queries, icons,
                            url, type, nativeLink, this.linkMode, appLink, arg);
                }
        }
    }
}
