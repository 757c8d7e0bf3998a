// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the answer
// to an uploaded frame: book and page recognition (brs) and finger detection (fds).
package com.dravaren.basesdk.service.basecloud.entity;

public class RecognizeEntity {
    private BrsBean brs;
    private FdsBean fds;

    public BrsBean getBrs() {
        return brs;
    }

    public FdsBean getFds() {
        return fds;
    }

    public static class BrsBean {
        /** 0 on success. */
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String locationData;
            private String algContext;
            private BookBean book;
            private PageBean page;
            private PerformanceBean performance;
            private PredictBean predict;

            public String getLocationData() {
                return locationData;
            }

            public String getAlgContext() {
                return algContext;
            }

            public BookBean getBook() {
                return book;
            }

            public PageBean getPage() {
                return page;
            }

            public PerformanceBean getPerformance() {
                return performance;
            }

            public PredictBean getPredict() {
                return predict;
            }

            public static class BookBean {
                private int bookId;
                /** 1: a book without finger reading. */
                private int resourceType;
                private String bookName;
                private String publisher;
                private String author;
                private String thumbnailCoverImage;

                public int getBookId() {
                    return bookId;
                }

                public int getResourceType() {
                    return resourceType;
                }

                public String getBookName() {
                    return bookName;
                }

                public String getPublisher() {
                    return publisher;
                }

                public String getAuthor() {
                    return author;
                }

                public String getThumbnailCoverImage() {
                    return thumbnailCoverImage;
                }
            }

            public static class PageBean {
                private int bookId;
                private int pageId;
                private int pageType;

                public int getBookId() {
                    return bookId;
                }

                public int getPageId() {
                    return pageId;
                }

                public int getPageType() {
                    return pageType;
                }
            }

            public static class PerformanceBean {
                private long recognitionTotal;

                public long getRecognitionTotal() {
                    return recognitionTotal;
                }
            }

            public static class PredictBean {
                private boolean success;
                private String category;

                public boolean isSuccess() {
                    return success;
                }

                public String getCategory() {
                    return category;
                }
            }
        }
    }

    public static class FdsBean {
        /** 200 on success. */
        private int code;
        private String msg;
        /** 1: one finger; 2: several. */
        private int state;
        private PredictionBean prediction;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public int getState() {
            return state;
        }

        public PredictionBean getPrediction() {
            return prediction;
        }

        public static class PredictionBean {
            private float x;
            private float y;

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }
        }
    }
}
