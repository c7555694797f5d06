package app.model;

/**
 * A plan as PlanCallback and SimCallback hand it on. No code reads any of its fields.
 */
public class PlanInfo {
}
