package com.cylara.identity.mparticle.helpers

/** Analytics attribute text of a flag: "True" or "False". */
fun Boolean.booleanToString(): String = if (this) "True" else "False"
