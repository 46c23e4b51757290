package model

/**
 * Base of the sign SDK's model values (sessions, proposals, expiring records).
 */
abstract class BaseModel
