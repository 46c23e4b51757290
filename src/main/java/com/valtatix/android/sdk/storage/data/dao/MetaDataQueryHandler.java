package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

import com.valtatix.android.internal.common.model.AppMetaDataType;

import java.util.List;

/**
 * Holds the values for one metadata statement. The two constructors differ only in parameter
 * order, and that order decides switch_field.
 */
public final class MetaDataQueryHandler implements Function1 {
    // Selects which call invoke() makes; set by the chosen constructor.
    public final int switch_field;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final MetaDataQueries queries;
    public final List list;
    public final String fourthString;
    public final AppMetaDataType type;
    public final String fifthString;
    public final Boolean flag;
    public final String sixthString;

    /**
     * This order, with queries fourth and flag ninth, yields switch_field 1, which binds with
     * bindMetaDataValues.
     */
    public MetaDataQueryHandler(String firstString, String secondString, String thirdString, MetaDataQueries queries,
            List list, String fourthString, AppMetaDataType type, String fifthString, Boolean flag,
            String sixthString) {
        switch_field = 1;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.queries = queries;
        this.list = list;
        this.fourthString = fourthString;
        this.type = type;
        this.fifthString = fifthString;
        this.flag = flag;
        this.sixthString = sixthString;
    }

    /**
     * This order, with fourthString fourth and flag last, yields switch_field 0, which binds with
     * bindMetaData. Swapping the two constructors' argument orders would mix up the fields.
     */
    public MetaDataQueryHandler(String firstString, String secondString, String thirdString, String fourthString,
            MetaDataQueries queries, List list, String fifthString, AppMetaDataType type, String sixthString,
            Boolean flag) {
        switch_field = 0;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.queries = queries;
        this.list = list;
        this.fifthString = fifthString;
        this.type = type;
        this.sixthString = sixthString;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object o) {
        // Both branches pass the fields in the same order, and only the binding method differs.
        switch (switch_field) {
            case 0:
                {
                    Boolean flag = this.flag;
                    app.cash.sqldelight.db.SqlPreparedStatement arg = (app.cash.sqldelight.db.SqlPreparedStatement) o;
                    return MetaDataQueries.bindMetaData(firstString, secondString, thirdString, queries, list,
                            fourthString, type, fifthString, flag, this.sixthString, arg);
                }
            default:
                {
                    String sixthString = this.sixthString;
                    app.cash.sqldelight.db.SqlPreparedStatement arg = (app.cash.sqldelight.db.SqlPreparedStatement) o;
                    return MetaDataQueries.bindMetaDataValues(firstString, secondString, thirdString, queries, list,
                            fourthString, type, fifthString, this.flag, sixthString, arg);
                }
        }
    }
}
