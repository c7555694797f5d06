package app.chart.data;

/**
 * What a pie chart shows: its one pie data set.
 */
public class m_2 extends m4.g<q4.h> {

    public m_2(q4.h dataSet) {
        super(dataSet);
    }
}
