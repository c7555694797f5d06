package model;

/** One row of a feature request's comment list. */
public interface ListItem {
}
