package params

/**
 * Marks the params of a request the client handles itself (the requests and responses the
 * result collectors pass on); params without it are dropped.
 */
interface ParamsRequestTag
