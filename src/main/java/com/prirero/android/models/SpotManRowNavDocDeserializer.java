/*
 * Hands SpotManRowNavDoc deserialization to a wrapped Jackson deserializer, and turns an I/O
 * failure into a logged error and a null result instead of an exception. Resolution is passed on
 * so the delegate is ready before use.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import o.AppLogger;


public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer  {

	private static final long serialVersionUID = 7923585097068641765L;

	protected final static String TAG = SpotManRowNavDocDeserializer.class.getSimpleName();
	private final JsonDeserializer<?> wrappedDeserializer;

	public SpotManRowNavDocDeserializer(final JsonDeserializer<?> wrappedDeserializer) {
		super(SpotManRowNavDoc.class);
		this.wrappedDeserializer = wrappedDeserializer;
	}

	@Override
	public SpotManRowNavDoc deserialize(final JsonParser jp, final DeserializationContext ctxt) {
		SpotManRowNavDoc result = null;

		try {
			result = (SpotManRowNavDoc)wrappedDeserializer.deserialize(jp, ctxt);
		} catch (IOException e1) {
			// The failure is swallowed here, so callers get null for an unreadable document rather
			// than a thrown exception.
			AppLogger.error(e1);
		}

		return result;
	}

	/**
	 * The delegate must be a ResolvableDeserializer, or this cast throws.
	 */
	@Override
	public void resolve(final DeserializationContext ctxt) throws JsonMappingException {
		((ResolvableDeserializer)wrappedDeserializer).resolve(ctxt);
	}

}
