/*
 * Subclassing keeps List<Map<String, Any?>> visible at runtime so Jackson can deserialize into it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionRowTypeReference : TypeReference<List<Map<String, Any?>>>()
