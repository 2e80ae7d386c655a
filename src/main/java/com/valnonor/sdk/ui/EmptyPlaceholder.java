/*
 * Declares no fields or methods, so it carries no state or behavior.
 */
package com.valnonor.sdk.ui;

class EmptyPlaceholder {
}
