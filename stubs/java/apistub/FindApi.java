/* Part of the API stand-in (see ApiServer): the find area's routes. */
package apistub;

class FindApi {

    static void register() {
    }
}
