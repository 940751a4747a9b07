package o

/** The action schema type component that the locator hands out. */
class ActionSchemaType
