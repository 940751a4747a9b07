package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type of the parsed session list.
 */
class SessionsNavListTypeReference : TypeReference<List<Map<String, Any>>>()
