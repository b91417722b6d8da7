/* Part of the API stand-in (see ApiServer): the core area's routes. */
package apistub;

class CoreApi {

    static void register() {
    }
}
