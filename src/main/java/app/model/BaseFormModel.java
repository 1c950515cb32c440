/*
 * Empty BaseObservable subclass that adds no fields or behaviour of its own.
 */
package app.model;

import androidx.databinding.BaseObservable;

public class BaseFormModel extends BaseObservable {
}
