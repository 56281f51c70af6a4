/*
 * Kinds of selection passed to selectData and listeners: focus change, touch or click.
 */
package ru.ag.common.views;

public enum FocusType {
    focus,
    select,
    click
}
