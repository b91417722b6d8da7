/* Part of the API stand-in (see ApiServer): the home area's routes. */
package apistub;

class HomeApi {

    static void register() {
    }
}
