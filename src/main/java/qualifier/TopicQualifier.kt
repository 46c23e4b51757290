package qualifier

import com.squareup.moshi.JsonQualifier

/**
 * Marks a [model.Topic] written as its bare string value.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class TopicQualifier
