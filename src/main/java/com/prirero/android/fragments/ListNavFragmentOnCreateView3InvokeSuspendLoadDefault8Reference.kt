/*
 * Captures the list-of-string-keyed-maps type so Jackson can decode into it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Reference :
    TypeReference<List<Map<String, Any?>>>()
