package com.bellavex.model;

/**
 * Any item the app lists, plays, likes or queues (station, stream, podcast, series, show, ...).
 * Lists and diff callbacks match rows by {@link #getId()}.
 *
 * Declared in Java so that Kotlin items may implement {@code getId()} as a function (their own
 * {@code id} field is often a number) while callers read it as {@code item.id}. Items travel
 * between screens in bundles, so every item is serializable.
 */
public interface BaseItem extends java.io.Serializable {

    /** The item's id as text, unique within its kind of item. */
    String getId();
}
