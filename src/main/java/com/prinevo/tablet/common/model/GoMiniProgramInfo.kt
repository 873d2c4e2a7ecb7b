package com.prinevo.tablet.common.model

/**
 * The mini program's sign-in: data is the token its path carries.
 */
class GoMiniProgramInfo(var data: String = "") : BaseModel()
