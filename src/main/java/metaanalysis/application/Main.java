package metaanalysis.application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import metaanalysis.core.functionsapi.ApplicationManager;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.IDataFunction;
import metaanalysis.core.persistence.Topic;

/**
 * Starts the program: reads a topic file, or the sample topic when none is named, into the
 * application's data and opens the main window on it. A topic file is plain text: the first line
 * is the topic's name, each further non-blank line a study's name.
 */
public class Main {

    public static void main(String[] args) throws IOException {
        final IApplicationManager applicationManager = new ApplicationManager();
        final Topic topic;
        try (BufferedReader reader = args.length > 0
                ? Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(Main.class.getResourceAsStream("sample-topic.txt"), StandardCharsets.UTF_8))) {
            topic = loadTopic(reader, applicationManager);
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JFrame frame = new JFrame(topic.getName());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setContentPane(new MainPanel(topic, applicationManager));
                frame.setSize(1200, 750);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Puts the topic of the file and its studies into the application's data.
     */
    public static Topic loadTopic(BufferedReader reader, IApplicationManager applicationManager) throws IOException {
        IDataFunction data = applicationManager.getIDataFunction();
        Topic topic = data.createTopic(reader.readLine().trim());
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!line.trim().isEmpty()) {
                data.createStudy(line.trim(), topic);
            }
        }
        return topic;
    }
}
