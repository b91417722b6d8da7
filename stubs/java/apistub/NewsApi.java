/* Part of the API stand-in (see ApiServer): the news area's routes. */
package apistub;

class NewsApi {

    static void register() {
    }
}
