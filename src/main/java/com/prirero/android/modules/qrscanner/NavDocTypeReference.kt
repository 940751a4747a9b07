/*
 * Gives Jackson the NavDoc target type for deserializing JSON.
 */
package com.prirero.android.modules.qrscanner

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.NavDoc

class NavDocTypeReference : TypeReference<NavDoc>()
