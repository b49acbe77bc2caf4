// Stand-in for Jolyglot (io.victoralbertos.jolyglot, not served): JolyglotGenerics.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

/**
 * Turns objects of a generic type into JSON and back.
 */
public interface JolyglotGenerics {
    String toJson(Object src, Type typeOfSrc);

    <T> T fromJson(String json, Type typeOfT);
}
