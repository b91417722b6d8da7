/* Stand-in for the LeanCloud SDK's GetCallback (com.avos.avoscloud): the object, or the error, of one fetch. */
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {

    public abstract void done(T object, AVException e);
}
