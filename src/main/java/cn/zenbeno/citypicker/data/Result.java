/*
 * Sealed-style result holder: the private constructor lets only the nested Success and Error
 * classes extend it. Callers branch with instanceof and cast to read the data or the error.
 */
package cn.zenbeno.citypicker.data;

/**
 * Outcome of a request: Success with its data, or Error with the exception that explains it.
 */
public class Result<T> {

    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }

        @Override
        public String toString() {
            return "Success[data=" + data + "]";
        }
    }

    /**
     * Neither subclass checks for null, and toString prints whatever value was passed in.
     */
    public static final class Error<T> extends Result<T> {
        private final Exception error;

        public Error(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public String toString() {
            return "Error[exception=" + error + "]";
        }
    }
}
